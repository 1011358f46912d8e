/*
 * Holds one beacon-triggered notification: an id, the beacon it belongs to, the text shown, an
 * action string, an enter/exit direction and a start/end time window. Every field is set once in
 * the constructor and read through getters, with no setters.
 */
package com.syrivel.beacon.common.beacon;

import java.util.Date;

public class BeaconNotification {

    /**
     * Intended values for direction; the constructor accepts any string and does not check it
     * against these.
     */
    public static final String DIRECTION_ENTER = "enter";
    public static final String DIRECTION_EXIT = "exit";

    private int id;
    private int beaconID;
    private String message;
    private String action;
    private String direction;
    /**
     * The Date references are stored and returned as given, so the caller and this object share
     * the same Date instances.
     */
    private Date startTime;
    private Date endTime;

    public BeaconNotification(int id, int beaconID, String message, String action, String direction, Date startTime, Date endTime) {
        this.id = id;
        this.beaconID = beaconID;
        this.message = message;
        this.action = action;
        this.direction = direction;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getMessage() {
        return message;
    }

    public String getAction() {
        return action;
    }

    public String getDirection() {
        return direction;
    }

    public int getBeaconID() {
        return beaconID;
    }

    public int getId() {
        return id;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

}
