/*
 * Gson target shared by the five calls in RestApiMenuBarangStore that return it, carrying kode,
 * pesan and up to two lists of DataModelMenuBarangStore.
 */
package soft.nasaapparel.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseModelMenuBarangStore {
    List<DataModelMenuBarangStore> result;

    List<DataModelMenuBarangStore> resultjenis;

    @SerializedName("kode")
    private String mKode;

    @SerializedName("pesan")
    private String mPesan;

    public List<DataModelMenuBarangStore> getResult() {
        return result;
    }

    public void setResult(List<DataModelMenuBarangStore> result) {
        this.result = result;
    }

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

    public List<DataModelMenuBarangStore> getResultJenis() {
        return resultjenis;
    }

    public void setResultJenis(List<DataModelMenuBarangStore> resultjenis) {
        this.resultjenis = resultjenis;
    }
}
