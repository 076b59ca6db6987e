package com.pelratra.models.logging;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One entry of the log that LoggingUtils keeps and LoggingService sends; the date is when it was made.
 */
public class PlayLog {
    private String type;
    private String idx;
    private String date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());

    public void setType(String type) {
        this.type = type;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }
}
