package abc;

/**
 * One saved measurement: the MIN, AVG, MAX and elapsed-time labels as shown when it was saved,
 * and the date and time of saving.
 */
public class HistoryRecord {
    public String average;
    public String minimum;
    public String maximum;
    public String duration;
    public String dateTime;

    public String getAverage() {
        return this.average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public String getMinimum() {
        return this.minimum;
    }

    public void setMinimum(String minimum) {
        this.minimum = minimum;
    }

    public String getMaximum() {
        return this.maximum;
    }

    public void setMaximum(String maximum) {
        this.maximum = maximum;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDateTime() {
        return this.dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
