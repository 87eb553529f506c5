/*
 * Gson target for the login.php reply, with four String fields mapped from the JSON keys kode,
 * pesan, us and nama, each left null when its key is absent.
 */
package soft.nasaapparel.model;

import com.google.gson.annotations.SerializedName;

public class ResponseModelLogin {
    /**
     * Kept as text, so a reply with kode 1 reads back as "1" and is compared as a string.
     */
    @SerializedName("kode")
    private String mKode;

    @SerializedName("pesan")
    private String mPesan;

    @SerializedName("us")
    private String mUs;

    @SerializedName("nama")
    private String mNama;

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

    public String getUs() {
        return mUs;
    }

    public void setUs(String mUs) {
        this.mUs = mUs;
    }

    public String getNama() {
        return mNama;
    }

    public void setNama(String mNama) {
        this.mNama = mNama;
    }
}
