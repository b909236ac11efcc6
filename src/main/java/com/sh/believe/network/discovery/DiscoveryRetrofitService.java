/*
 * Declares the two discovery POST endpoints; each sends longitude and latitude as form fields and
 * returns a cold Observable.
 */
package com.sh.believe.network.discovery;

import com.sh.believe.module.discovery.bean.PeopleNearbyModel;
import com.sh.believe.module.discovery.bean.SharkItOffModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DiscoveryRetrofitService {

    /**
     * These paths repeat DiscoveryApi's constants as literals, so changing one does not change the
     * other.
     */
    @FormUrlEncoded
    @POST("/api/Chat/GetYaoyiyao")
    Observable<SharkItOffModel> sharkItOff(@Field("longitude") String longitude,
                                           @Field("latitude") String latitude);

    @FormUrlEncoded
    @POST("/api/Chat/GetNearby")
    Observable<PeopleNearbyModel> peopleNearby(@Field("longitude") String longitude,
                                               @Field("latitude") String latitude);
}
