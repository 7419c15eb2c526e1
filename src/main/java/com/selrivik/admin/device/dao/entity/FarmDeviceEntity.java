/*
 * Maps one row of the farm_device table for JPA, with a plain getter and setter per column and no
 * logic of its own. The database generates id, while dataId is a separate identifier filled in by
 * the service at creation and sent to a farm on removal. DeviceImpl builds or loads instances,
 * saves them through FarmDeviceRepo and serialises them to JSON for the farm, so the property
 * names here also become the JSON keys.
 */
package com.selrivik.admin.device.dao.entity;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "farm_device")
public class FarmDeviceEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Left null on a new instance; the IDENTITY strategy lets the database assign it on insert,
	 * and saveAndFlush returns the entity with it filled.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", nullable = false)
	private Integer id;
	@Column(name = "device_name")
	private String deviceName;
	@Column(name = "device_code")
	private String deviceCode;
	@Column(name = "device_type")
	private String deviceType;
	@Column(name = "factory")
	private String factory;
	@Column(name = "worker")
	private String worker;
	@Column(name = "main_params")
	private String mainParams;
	/**
	 * DeviceImpl's failure-rate count treats state 2 as a failed device.
	 */
	@Column(name = "state")
	private Integer state;
	@Column(name = "record")
	private String record;
	/**
	 * Set to the current time on every create and edit in DeviceImpl, and the column that
	 * listDevice's date range filters on.
	 */
	@Column(name = "last_time")
	private Timestamp lastTime;
	/**
	 * DeviceImpl never writes this column.
	 */
	@Column(name = "up_time")
	private Timestamp upTime;
	/**
	 * DeviceImpl stamps it with the current time on both create and edit.
	 */
	@Column(name = "down_time")
	private Timestamp downTime;
	/**
	 * DeviceImpl writes 2 here on both create and edit.
	 */
	@Column(name = "lockin_state")
	private Integer lockinState;
	@Column(name = "farm_id")
	private Integer farmId;
	/**
	 * Set once at creation from a SnowflakeIdWorker; edits keep it, and removal sends only this
	 * value, as text, to the farm.
	 */
	@Column(name = "data_id")
	private Long dataId;

	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getId() {
		return this.id;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	public String getDeviceName() {
		return this.deviceName;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}
	public String getDeviceCode() {
		return this.deviceCode;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public String getDeviceType() {
		return this.deviceType;
	}

	public void setFactory(String factory) {
		this.factory = factory;
	}
	public String getFactory() {
		return this.factory;
	}

	public void setWorker(String worker) {
		this.worker = worker;
	}
	public String getWorker() {
		return this.worker;
	}

	public void setMainParams(String mainParams) {
		this.mainParams = mainParams;
	}
	public String getMainParams() {
		return this.mainParams;
	}

	public void setState(Integer state) {
		this.state = state;
	}
	public Integer getState() {
		return this.state;
	}

	public void setRecord(String record) {
		this.record = record;
	}
	public String getRecord() {
		return this.record;
	}

	public void setLastTime(Timestamp lastTime) {
		this.lastTime = lastTime;
	}
	public Timestamp getLastTime() {
		return this.lastTime;
	}

	public void setUpTime(Timestamp upTime) {
		this.upTime = upTime;
	}
	public Timestamp getUpTime() {
		return this.upTime;
	}

	public void setDownTime(Timestamp downTime) {
		this.downTime = downTime;
	}
	public Timestamp getDownTime() {
		return this.downTime;
	}

	public void setLockinState(Integer lockinState) {
		this.lockinState = lockinState;
	}
	public Integer getLockinState() {
		return this.lockinState;
	}

	public void setFarmId(Integer farmId) {
		this.farmId = farmId;
	}
	public Integer getFarmId() {
		return this.farmId;
	}

	public Long getDataId() {
		return dataId;
	}
	public void setDataId(Long dataId) {
		this.dataId = dataId;
	}

	/**
	 * Lists every column and prints null for unset fields; DeviceImpl logs saved entities through
	 * it.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("FarmDeviceEntity{");
		sb.append("id=").append(id);
		sb.append(", deviceName='").append(deviceName).append('\'');
		sb.append(", deviceCode='").append(deviceCode).append('\'');
		sb.append(", deviceType='").append(deviceType).append('\'');
		sb.append(", factory='").append(factory).append('\'');
		sb.append(", worker='").append(worker).append('\'');
		sb.append(", mainParams='").append(mainParams).append('\'');
		sb.append(", state=").append(state);
		sb.append(", record='").append(record).append('\'');
		sb.append(", lastTime=").append(lastTime);
		sb.append(", upTime=").append(upTime);
		sb.append(", downTime=").append(downTime);
		sb.append(", lockinState=").append(lockinState);
		sb.append(", farmId=").append(farmId);
		sb.append(", dataId=").append(dataId);
		sb.append('}');
		return sb.toString();
	}
}
