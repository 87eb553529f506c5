/*
 * Gson target for the setLike, setUnLike and getLike replies, holding only the kode and pesan
 * strings; a key missing from the JSON leaves its field null.
 */
package soft.nasaapparel.model;

import com.google.gson.annotations.SerializedName;

public class ResponseModelSukses {
    @SerializedName("kode")
    private String mKode;

    @SerializedName("pesan")
    private String mPesan;

    public String getKode() {
        return mKode;
    }

    public void setKode(String mKode) {
        this.mKode = mKode;
    }

    public String getPesan() {
        return mPesan;
    }

    public void setPesan(String mPesan) {
        this.mPesan = mPesan;
    }
}
