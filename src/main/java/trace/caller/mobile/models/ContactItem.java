package trace.caller.mobile.models;

import android.net.Uri;

/**
 * One phone number of a saved contact, with the contact's name and photo.
 */
public class ContactItem {
    private String name = "(Unknown)";
    private String number;
    private Uri photoUri;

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

    public Uri getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
    }
}
