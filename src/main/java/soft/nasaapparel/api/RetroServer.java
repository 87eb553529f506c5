package soft.nasaapparel.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroServer {
    private static Retrofit retrofit;
    public static final String IMAGE_DIRECTORY_NAME = "RofoFileUpload";
    /**
     * The shop's server; the system property base_url points it elsewhere, e.g. at the stand-in
     * in stubs/ on this machine.
     */
    public static final String base_url = System.getProperty("base_url", "https://apps.shop.example/");
    /**
     * Retrofit rejects a base URL that does not end in a slash, so keep the trailing one here.
     */
    public static final String base_url_andro = base_url + "androx/";

    /**
     * Built once and reused, so later calls get the same client with this base URL and converter.
     */
    public static Retrofit getClient(){
        if (retrofit == null){
            retrofit = new Retrofit.Builder()
                    .baseUrl(base_url_andro)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
    
}
