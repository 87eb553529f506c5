/*
 * Holds one item row from the store endpoints as Gson fills it, binding each private field to a
 * JSON key through @SerializedName, so the m-prefixed Java names never appear on the wire. Every
 * field is a String, including harga, hargapromo, stok and berat, so callers parse numbers
 * themselves, and a key missing from a reply leaves its field null. The getters and setters only
 * read and write the fields, with no checks.
 */
package soft.nasaapparel.model;

import com.google.gson.annotations.SerializedName;

public class DataModelMenuBarangStore {
    @SerializedName("id")
    private String mId;

    @SerializedName("kode_produk")
    private String mKode_produk;

    @SerializedName("nama_produk")
    private String mNama_produk;

    @SerializedName("kode_jenis")
    private String mKodeJenis;

    @SerializedName("jenis")
    private String mJenis;

    @SerializedName("merk")
    private String mMerk;

    @SerializedName("series")
    private String mSeries;

    @SerializedName("bahan")
    private String mBahan;

    @SerializedName("berat")
    private String mBerat;

    /**
     * Kept as String, yet a JSON number is still accepted: Gson reads a price sent as 150000 into
     * the text "150000", and any arithmetic needs an explicit parse first.
     */
    @SerializedName("hargapromo")
    private String mHargaPromo;

    @SerializedName("harga")
    private String mHarga;

    /**
     * Also text, so a stock of 0 arrives as "0" and is not empty or null; an emptiness test on the
     * string does not detect zero stock.
     */
    @SerializedName("stok")
    private String mStok;

    @SerializedName("warna")
    private String mWarna;

    @SerializedName("keterangan")
    private String mKeterangan;

    @SerializedName("gambar")
    private String mGambar;


    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getKode_produk() {
        return mKode_produk;
    }

    public void setKode_produk(String mKode_produk) {
        this.mKode_produk = mKode_produk;
    }

    public String getNama_produk() {
        return mNama_produk;
    }

    public void setNama_produk(String mNama_produk) {
        this.mNama_produk = mNama_produk;
    }

    public String getKodeJenis() {
        return mKodeJenis;
    }

    public void setKodeJenis(String mKodeJenis) {
        this.mKodeJenis = mKodeJenis;
    }

    public String getJenis() {
        return mJenis;
    }

    public void setJenis(String mJenis) {
        this.mJenis = mJenis;
    }

    public String getMerk() {
        return mMerk;
    }

    public void setMerk(String mMerk) {
        this.mMerk = mMerk;
    }

    public String getSeries() {
        return mSeries;
    }

    public void setSeries(String mSeries) {
        this.mSeries = mSeries;
    }

    public String getBahan() {
        return mBahan;
    }

    public void setBahan(String mBahan) {
        this.mBahan = mBahan;
    }

    public String getBerat() {
        return mBerat;
    }

    public void setBerat(String mBerat) {
        this.mBerat = mBerat;
    }

    public String getHargaPromo() {
        return mHargaPromo;
    }

    public void setHargaPromo(String mHargaPromo) {
        this.mHargaPromo = mHargaPromo;
    }

    public String getHarga() {
        return mHarga;
    }

    public void setHarga(String mHarga) {
        this.mHarga = mHarga;
    }

    public String getStok() {
        return mStok;
    }

    public void setStok(String mStok) {
        this.mStok = mStok;
    }

    public String getWarna() {
        return mWarna;
    }

    public void setWarna(String mWarna) {
        this.mWarna = mWarna;
    }

    public String getKeterangan() {
        return mKeterangan;
    }

    public void setKeterangan(String mKeterangan) {
        this.mKeterangan = mKeterangan;
    }

    public String getGambar() {
        return mGambar;
    }

    public void setGambar(String mGambar) {
        this.mGambar = mGambar;
    }
}
