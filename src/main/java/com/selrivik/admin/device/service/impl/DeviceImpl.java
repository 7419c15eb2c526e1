/*
 * Implements the farm device operations on the farm_device table and, when the farm.device.sync
 * property is true, pushes each change to a farm over HTTP. Create and edit save the entity with
 * saveAndFlush first, then post its fastjson JSON, passed through textUtil.encode, to the
 * configured farm address plus the add or edit path. Removals delete locally first and post only
 * each device's dataId. Listing builds a JPA Specification from whichever filters are non-null and
 * pages the result, and the failure-rate call combines two native counts.
 */
package com.selrivik.admin.device.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selrivik.admin.device.dao.entity.FarmDeviceEntity;
import com.selrivik.admin.device.dao.repo.FarmDeviceRepo;
import com.selrivik.admin.device.service.IDevice;
import com.selrivik.admin.device.utils.DateUtil;
import com.selrivik.admin.device.utils.HttpTemplate;
import com.selrivik.admin.device.utils.MathUtil;
import com.selrivik.admin.device.utils.SnowflakeIdWorker;
import com.selrivik.admin.device.utils.TextUtil;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;

import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class DeviceImpl implements IDevice {
    private static final Logger log = LoggerFactory.getLogger(DeviceImpl.class);

    @Autowired
    private FarmDeviceRepo deviceRepo;
    @Autowired
    private DateUtil dateUtil;
    @Autowired
    private MathUtil mathUtil;
    @Autowired
    private HttpTemplate httpTemplate;
    @Autowired
    private TextUtil textUtil;

    /**
     * 配置文件属性值
     * */
    @Value("${farm.device.sync}")
    private boolean dataSync;
    /**
     * Paths appended to farmIp by plain string concatenation to form each sync URL, so any
     * separator must already be part of the configured values.
     */
    @Value("${farm.device.addService}")
    private String deviceAddService;
    @Value("${farm.device.editService}")
    private String deviceEditService;
    @Value("${farm.device.removeService}")
    private String deviceRemoveService;
    /**
     * Single farm address used for every sync, whatever farm the device belongs to.
     */
    @Value("${farm.device.farmIp}")
    private String farmIp;

    @Override
    public Result newDevice(String deviceName, String deviceCode, String deviceType,
                            String factory, String worker, String mainParams,
                            Integer state, String record, Integer farmId
    ) throws UnsupportedEncodingException {
        // A new worker is built per call with both arguments 0, and its newId() supplies the
        // dataId that later identifies the device in removal syncs.
        SnowflakeIdWorker idWorker = new SnowflakeIdWorker(0, 0);
        FarmDeviceEntity deviceEntity = new FarmDeviceEntity();
        deviceEntity.setDeviceCode(deviceCode);
        deviceEntity.setDeviceName(deviceName);
        deviceEntity.setDeviceType(deviceType);
        deviceEntity.setFactory(factory);
        deviceEntity.setFarmId(farmId);
        deviceEntity.setMainParams(mainParams);
        deviceEntity.setRecord(record);
        deviceEntity.setWorker(worker);
        deviceEntity.setState(state);
        // lastTime and downTime both get the current time; upTime is left null.
        deviceEntity.setLastTime(new Timestamp(new Date().getTime()));
        deviceEntity.setDataId(idWorker.newId());
        deviceEntity.setDownTime(new Timestamp(new Date().getTime()));
        // lockinState is fixed at 2 for every new device.
        deviceEntity.setLockinState(2);

        // saveAndFlush writes the row immediately and returns the entity with its generated id,
        // which is what gets logged, returned and sent to the farm.
        FarmDeviceEntity outFarmDeviceEntity = deviceRepo.saveAndFlush(deviceEntity);
        log.info("数据中心添加设备信息>>" + outFarmDeviceEntity);
        // 是否需要同步
        if (dataSync) {
            log.info("同步牧场端设备数据。");
            // The address does not depend on farmId; getFarmIp returns the configured farmIp.
            String farmIp = getFarmIp(farmId);
            String serviceUrl = farmIp + deviceAddService;
            log.info("serviceUrl>>" + serviceUrl);
            // The whole saved entity, including id and dataId, is serialised to JSON and encoded
            // by textUtil before posting.
            String data = textUtil.encode(JSON.toJSONString(outFarmDeviceEntity));
            log.info("base64密文>>" + data);
            // The post's return value is ignored; the method reports success once the row is
            // saved.
            httpTemplate.doPostSimple(serviceUrl, data);
        }
        return new Result(ResultCode.SUCCESS, outFarmDeviceEntity);
    }

    /**
     * Ignores farmId and returns the one configured farm address.
     */
    private String getFarmIp(Integer farmId) {
        return farmIp;
    }

    @Override
    public Result editDevice(String deviceName, String deviceCode, String deviceType,
                             String factory, String worker, String mainParams,
                             Integer state, String record, Integer farmId, Integer id
    ) throws UnsupportedEncodingException {
        // Looks the row up by id; a missing row gives the 10001 failure Result and nothing is
        // saved or synced.
        Optional<FarmDeviceEntity> optional = deviceRepo.findById(id);
        if (!optional.isPresent()) {
            return new Result(10001, "该记录已不存在.", false);
        }

        FarmDeviceEntity deviceEntity = optional.get();
        // Every field is overwritten with the incoming value, so an optional parameter left out of
        // the request stores null; id, dataId and upTime keep their stored values.
        deviceEntity.setDeviceCode(deviceCode);
        deviceEntity.setDeviceName(deviceName);
        deviceEntity.setDeviceType(deviceType);
        deviceEntity.setFactory(factory);
        deviceEntity.setFarmId(farmId);
        deviceEntity.setMainParams(mainParams);
        deviceEntity.setRecord(record);
        deviceEntity.setWorker(worker);
        deviceEntity.setState(state);
        deviceEntity.setLastTime(new Timestamp(new Date().getTime()));
        deviceEntity.setDownTime(new Timestamp(new Date().getTime()));
        deviceEntity.setLockinState(2);

        FarmDeviceEntity outFarmDeviceEntity = deviceRepo.saveAndFlush(deviceEntity);
        log.info("数据中心添加设备信息>>" + outFarmDeviceEntity);
        // 是否需要同步
        if (dataSync) {
            log.info("同步牧场端设备数据。");
            String farmIp = getFarmIp(farmId);
            // Same sync as newDevice but to the edit path; the posted JSON carries the unchanged
            // dataId.
            String serviceUrl = farmIp + deviceEditService;
            log.info("serviceUrl>>" + serviceUrl);
            String data = textUtil.encode(JSON.toJSONString(outFarmDeviceEntity));
            log.info("base64密文>>" + data);
            httpTemplate.doPostSimple(serviceUrl, data);
        }
        return new Result(ResultCode.SUCCESS, outFarmDeviceEntity);
    }

    @Override
    public Result removeDevice(Integer id, Integer farmId) throws UnsupportedEncodingException {
        // The entity is read before deletion so its dataId is still available for the sync below.
        Optional<FarmDeviceEntity> optional = deviceRepo.findById(id);
        if (!optional.isPresent()) {
            String errorInfo = "该记录已不存在.";
            log.error(errorInfo);
            return new Result(10001, errorInfo, false);
        }

        // The row is deleted before any sync; a missing id has already returned 10001 above.
        deviceRepo.deleteById(id);

        FarmDeviceEntity deviceEntity = optional.get();
        // 是否需要同步
        if (dataSync) {
            log.info("同步牧场端设备数据。");
            String farmIp = getFarmIp(farmId);
            String serviceUrl = farmIp + deviceRemoveService;
            log.info("serviceUrl>>" + serviceUrl);
            // Only the dataId, as decimal text, is encoded and posted, not the whole entity.
            String data = textUtil.encode(String.valueOf(deviceEntity.getDataId()));
            log.info("base64密文>>" + data);
            httpTemplate.doPostSimple(serviceUrl, data);
        }
        return new Result(ResultCode.SUCCESS);
    }

    @Override
    public Result removeBatchDevice(String ids, Integer farmId) throws UnsupportedEncodingException {
        // For "3,5,9" this yields [3, 5, 9]; an empty or non-numeric piece makes Integer.parseInt
        // throw NumberFormatException before anything is deleted.
        String[] idArray = ids.split(",");
        List idList = new ArrayList();
        for (int i=0;i<idArray.length;i++){
            idList.add(Integer.parseInt(idArray[i]));
        }
        // 只删除本牧场的设备
        List<FarmDeviceEntity> deviceEntities = deviceRepo.findAllById(idList);
        // Drops loaded devices whose farmId differs from the request's, using Objects.equals so a
        // null on either side compares without error.
        deviceEntities.removeIf(deviceEntity -> !Objects.equals(deviceEntity.getFarmId(), farmId));
        // Keeps only ids of devices that were both found and belong to this farm; for ids 3,5,9
        // where 5 is on another farm and 9 has no row, idList becomes [3].
        idList.retainAll(deviceEntities.stream().map(FarmDeviceEntity::getId).collect(Collectors.toList()));
        // Deletes the remaining ids in one bulk statement, without loading entities again.
        deviceRepo.deleteAllByIdInBatch(idList);
        // 是否需要同步
        if (dataSync) {
            // Posts one removal per deleted device, each carrying only its dataId, to the same
            // farm address.
            for (FarmDeviceEntity deviceEntity : deviceEntities) {
                httpTemplate.doPostSimple(getFarmIp(farmId) + deviceRemoveService, textUtil.encode(String.valueOf(deviceEntity.getDataId())));
            }
        }
        return new Result(ResultCode.SUCCESS);
    }

    @Override
    public Result listDevice(String deviceName, String deviceCode, String deviceType,
                             String factory, String worker, Integer state, Integer farmId,
                             String startDateText, String endDateText, Integer pageNo, Integer pageSize
    ) {
        // Each non-null argument adds one exact-equality or date-bound predicate; with none, the
        // AND of an empty list matches every row.
        Specification<FarmDeviceEntity> sf = (root, criteriaQuery, criteriaBuilder) -> {
            List<Predicate> predList = new ArrayList<Predicate>();
            if (null != farmId) {
                predList.add(criteriaBuilder.equal(root.get("farmId").as(Integer.class), farmId));
            }
            if (null != deviceName) {
                predList.add(criteriaBuilder.equal(root.get("deviceName").as(String.class), deviceName));
            }
            if (null != deviceCode) {
                predList.add(criteriaBuilder.equal(root.get("deviceCode").as(String.class), deviceCode));
            }
            if (null != deviceType) {
                predList.add(criteriaBuilder.equal(root.get("deviceType").as(String.class), deviceType));
            }
            if (null != factory) {
                predList.add(criteriaBuilder.equal(root.get("factory").as(String.class), factory));
            }
            if (null != worker) {
                predList.add(criteriaBuilder.equal(root.get("worker").as(String.class), worker));
            }

            // The start bound is parsed with dateUtil.parseDate and the end bound with
            // dateUtil.parseDatePlus; both compare inclusively against lastTime.
            if (null != startDateText) {
                Date startDate = dateUtil.parseDate(startDateText);
                predList.add(criteriaBuilder.greaterThanOrEqualTo(root.get("lastTime").as(Date.class), startDate));
            }
            if (null != endDateText) {
                Date endDate = dateUtil.parseDatePlus(endDateText);
                predList.add(criteriaBuilder.lessThanOrEqualTo(root.get("lastTime").as(Date.class), endDate));
            }

            if (null != state) {
                predList.add(criteriaBuilder.equal(root.get("state").as(Integer.class), state));
            }

            Predicate[] pred = new Predicate[predList.size()];

            Predicate and = criteriaBuilder.and(predList.toArray(pred));
            criteriaQuery.where(and);

            List<Order> orders = new ArrayList<>();
            // Rows come back in descending id order on every page.
            orders.add(criteriaBuilder.desc(root.get("id")));
            return criteriaQuery.orderBy(orders).getRestriction();
        };

        // Converts the 1-based pageNo to Spring's 0-based index: pageNo 1 becomes page 0, and
        // pageNo 0 or pageSize 0 makes PageRequest.of throw IllegalArgumentException.
        Pageable pageable = PageRequest.of(pageNo - 1, pageSize);
        // The Result carries the Spring Data Page, holding the rows and the total match count.
        return new Result(ResultCode.SUCCESS, deviceRepo.findAll(sf, pageable));
    }

    @Override
    public Result getCountDeviceFailureRate(Integer farmId, Integer bit) {
        // bit null or 0 falls back to 2 before being passed to countRate.
        if (null == bit || bit == 0) {
            bit = 2;
        }
        List<Object[]> objList = deviceRepo.findDeviceTotal(farmId);
        // COUNT(*) returns one row, so get(0) always finds it; the value is parsed through
        // toString because the native result type depends on the driver.
        Object[] totalObj = objList.get(0);
        int total = Integer.parseInt(totalObj[0].toString());

        // Devices with state 2 are the ones counted as failed.
        Integer failureState = 2;
        List<Object[]> failureList = deviceRepo.findFailureDeviceTotal(farmId, failureState);
        Object[] failureObj = failureList.get(0);
        int num = Integer.parseInt(failureObj[0].toString());

        // Checked after both queries; a farm with no devices returns the 10002 failure Result
        // instead of calling countRate with a zero total.
        if (total == 0) {
            return new Result(10002, "当前该牧场无任何设备.", false);
        }

        // For a farm with 8 devices of which 2 have state 2, and bit omitted, this calls
        // countRate(2, 8, 2).
        String rate = mathUtil.countRate(num, total, bit);
        JSONObject outJo = new JSONObject();
        // Values go out as strings with unit suffixes, so total 8 becomes "8 个", and the rate has
        // " %" appended.
        outJo.put("total", total + " 个");
        outJo.put("num", num + " 个");
        outJo.put("rate", rate + " %");
        return new Result(ResultCode.SUCCESS, outJo);
    }
}
