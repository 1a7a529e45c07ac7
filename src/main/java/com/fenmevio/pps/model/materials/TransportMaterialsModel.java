/*
 * Read-only record of one transport run: the car id and its CarManagerModel, the mixing source,
 * weight and type, then receive and output stages that each have a start time, end time and
 * duration, plus a total transport duration and a status code.
 */
package com.fenmevio.pps.model.materials;

import com.fenmevio.pps.model.car.CarManagerModel;

import java.io.Serializable;

/**
 * 一条运料记录. 时长单位为秒, 空表示未完成.
 */
public class TransportMaterialsModel implements Serializable {
    private long id;
    private long carId;
    private CarManagerModel carVehicleManagementModel;
    private String mixingName;
    /**
     * A boxed Double that may be null, unlike the primitive double weight in MaterialsInfoModel.
     */
    private Double weight;
    private int mixingType;
    private String receiveStartTime;
    private String receiveEndTime;
    /**
     * Durations are Long seconds, so receiveTime 150 is 2 minutes 30 seconds, and null, not 0,
     * marks a stage that is not finished.
     */
    private Long receiveTime;
    private int status;
    private String pavingCarName;
    private String outputStartTime;
    private String outputEndTime;
    private Long outputTime;
    private Long transportTime;

    public long getId() {
        return id;
    }

    public long getCarId() {
        return carId;
    }

    public CarManagerModel getCarVehicleManagementModel() {
        return carVehicleManagementModel;
    }

    public String getMixingName() {
        return mixingName;
    }

    public Double getWeight() {
        return weight;
    }

    public int getMixingType() {
        return mixingType;
    }

    public String getReceiveStartTime() {
        return receiveStartTime;
    }

    public String getReceiveEndTime() {
        return receiveEndTime;
    }

    public Long getReceiveTime() {
        return receiveTime;
    }

    public int getStatus() {
        return status;
    }

    public String getPavingCarName() {
        return pavingCarName;
    }

    public String getOutputStartTime() {
        return outputStartTime;
    }

    public String getOutputEndTime() {
        return outputEndTime;
    }

    public Long getOutputTime() {
        return outputTime;
    }

    public Long getTransportTime() {
        return transportTime;
    }
}
