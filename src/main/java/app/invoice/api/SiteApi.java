/*
 * Retrofit client for sites and their lookup lists: the site list, details by id, add and save
 * posts, and the site-type, owner-type and product-line lists.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.SiteDetailsResponse;
import com.dalveno.generic.response.SiteListResponse;

import com.dalveno.generic.dto.OwnerTypeDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.SiteTypeDTO;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.generic.response.PageResponseData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The site endpoints: list, details, add and save. */
public interface SiteApi {

    @POST("api/site/list")
    Call<SiteListResponse> getSiteList(@Body SearchCriteriaDTO criteria);

    /**
     * The site id fills the {id} path segment, so a null id is rejected by Retrofit.
     */
    @GET("api/site/{id}")
    Call<SiteDetailsResponse> getSiteDetails(@Path("id") Long siteId);

    @POST("api/site/add")
    Call<BaseAddResponse> addSite(@Body SiteDTO site);

    /**
     * Save has a path of its own, separate from add, but takes the same SiteDTO and returns the
     * same response type.
     */
    @POST("api/site/save")
    Call<BaseAddResponse> saveSite(@Body SiteDTO site);

    /**
     * Retrofit reads this nested generic return type by reflection, so the converter gets the full
     * type and can fill the page with SiteTypeDTO items. The two lookup calls below work the same
     * way with their own item types.
     */
    @POST("api/site-type/list")
    Call<BaseResponse<PageResponseData<SiteTypeDTO>>> getSiteTypes(@Body SearchCriteriaDTO criteria);

    @POST("api/owner-type/list")
    Call<BaseResponse<PageResponseData<OwnerTypeDTO>>> getOwnerTypes(@Body SearchCriteriaDTO criteria);

    @POST("api/product-line/list")
    Call<BaseResponse<PageResponseData<ProductLineDTO>>> getProductLines(@Body SearchCriteriaDTO criteria);
}
