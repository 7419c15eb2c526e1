/*
 * Spring Data repository for farm_device, giving CRUD, paging and Specification queries plus two
 * native count queries.
 */
package com.selrivik.admin.device.dao.repo;

import com.selrivik.admin.device.dao.entity.FarmDeviceEntity;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;

public interface FarmDeviceRepo extends JpaRepository<FarmDeviceEntity, Integer>, JpaSpecificationExecutor<FarmDeviceEntity> {

    /**
     * COUNT(*) yields exactly one row, so callers read element [0][0]; its Java type depends on
     * the JDBC driver, which DeviceImpl handles by parsing its toString().
     */
    @Query(nativeQuery = true, value = "SELECT COUNT(*) AS total FROM farm_device WHERE farm_id=?1")
    List<Object[]> findDeviceTotal(Integer farmId);

    @Query(nativeQuery = true, value = "SELECT COUNT(*) AS num FROM farm_device WHERE farm_id=?1 AND state=?2")
    List<Object[]> findFailureDeviceTotal(Integer farmId, Integer state);
}
