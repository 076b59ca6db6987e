package com.pelratra.models.logging;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One entry of the log that LoggingUtils keeps and LoggingService sends; the date is when it was made.
 */
public class UILog {
    private String name;
    private String date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());

    public void setName(String name) {
        this.name = name;
    }
}
