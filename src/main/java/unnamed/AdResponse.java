/*
 * Gson-mapped response holding the ad items under "ads" and the request id under "reqId", which
 * getResponseId returns.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdResponse {

    @SerializedName("ads")
    public List<AdItem> ads;

    @SerializedName("reqId")
    public String reqId;

    public List<AdItem> getAds() {
        return ads;
    }

    public String getResponseId() {
        return reqId;
    }
}
