/*
 * Value object for a session: its id, name, description, location, and start and end dates. The
 * fields are final and set once by the constructor. The Date objects are kept and returned as
 * given, so changing one outside changes the session.
 */
package com.syrivel.domain.entity;

import java.util.Date;

public class Session {
    private final int id;
    private final String name;
    private final String description;
    private final String location;
    private final Date start;
    private final Date end;

    public Session(int id, String name, String description, String location, Date start, Date end) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.location = location;
        this.start = start;
        this.end = end;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }
}
