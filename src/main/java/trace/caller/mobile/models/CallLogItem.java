package trace.caller.mobile.models;

import android.net.Uri;

/**
 * One call log row as the lists show it. It is also stored as JSON in the "block" bucket, so the
 * photo URI is kept as its text, which Gson can write and read back.
 */
public class CallLogItem {
    private int id;
    private String name = "(Unknown)";
    private String number;
    private String date;
    private String time;
    private String duration;
    private String cityState = "";
    private String type;
    private String photoUri;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCityState() {
        return cityState;
    }

    public void setCityState(String cityState) {
        this.cityState = cityState;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Uri getPhotoUri() {
        return photoUri == null ? null : Uri.parse(photoUri);
    }

    public void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri == null ? null : photoUri.toString();
    }
}
