/*
 * Declares the client app's HTTP endpoints as a Retrofit interface. Each suspend method maps to
 * one relative path under the base URL, with @Query values appended to the URL and @Body objects
 * serialized as the request body. Every method returns a Retrofit Response, so a non-2xx reply
 * does not throw and callers must check the status and body themselves. Most payloads arrive
 * wrapped in ApiResponse, but several come back as a bare type, so each method's parsed shape must
 * match its server script. Several methods share one path and differ only by HTTP verb or an
 * action query value.
 */
package com.norravan.client.data.remote

import com.norravan.client.data.model.Category
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ClientApi {

    @GET("api/categories_v2.php")
    suspend fun getCategories(): Response<ApiResponse<List<Category>>>

    /**
     * Same script as getRestaurantDetails; the two differ only by the id query and by the parsed
     * type, a list here and one object there.
     */
    @GET("api/restaurants.php")
    suspend fun getRestaurants(): Response<ApiResponse<List<RestaurantResponse>>>

    @GET("api/restaurants.php")
    suspend fun getRestaurantDetails(@Query("id") id: Int): Response<ApiResponse<RestaurantResponse>>

    @GET("api/restaurant-menu.php")
    suspend fun getFoods(@Query("restaurant_id") restaurantId: Int): Response<ApiResponse<List<FoodResponse>>>

    /**
     * Callers that omit arguments still send restaurant_id=0 and cart_value=0.0 as literal query
     * values rather than leaving the parameters out.
     */
    @GET("api/get-coupons.php")
    suspend fun getCoupons(
        @Query("restaurant_id") restaurantId: Int = 0,
        @Query("cart_value") cartValue: Double = 0.0
    ): Response<ApiResponse<List<CouponDataResponse>>>

    @POST("api/apply-coupon.php")
    suspend fun applyCoupon(@Body request: ApplyCouponRequest): Response<ApiResponse<CouponApplyResult>>

    /**
     * Unlike most calls, the reply is not wrapped in ApiResponse, so OrderResultResponse is parsed
     * from the top level of the body.
     */
    @POST("api/place-order.php")
    suspend fun placeOrder(@Body request: CreateOrderRequest): Response<OrderResultResponse>

    @POST("api/payment-gateway.php")
    suspend fun processPayment(@Body request: PaymentRequest): Response<PaymentResponse>

    @GET("api/wallet.php")
    suspend fun getWalletDetails(@Query("user_id") userId: Int): Response<WalletResponse>

    /**
     * page and limit default to null, and Retrofit drops null query values from the URL, so
     * omitting them sends only user_id; the reply is a bare list.
     */
    @GET("api/orders.php")
    suspend fun getOrders(
        @Query("user_id") userId: Int,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null
    ): Response<List<OrderResponse>>

    @GET("api/get-order-status.php")
    suspend fun getOrderStatus(@Query("order_id") orderId: Int, @Query("user_id") userId: Int): Response<ApiResponse<TrackingResponse>>

    @GET("api/get-rider-location.php")
    suspend fun getRiderLocation(@Query("rider_id") riderId: Int): Response<ApiResponse<RiderLocationData>>

    @POST("api/cancel-order.php")
    suspend fun cancelOrder(@Body request: CancelOrderRequest): Response<GeneralResponse>

    /**
     * Shares its path with markNotificationRead: this GET fetches with action=list, while the POST
     * sends the read marker in its body.
     */
    @GET("api/get-notifications.php")
    suspend fun getNotifications(@Query("user_id") userId: Int, @Query("action") action: String = "list"): Response<ApiResponse<List<NotificationResponse>>>

    @POST("api/get-notifications.php")
    suspend fun markNotificationRead(@Body request: MarkReadRequest): Response<ApiResponse<Any>>

    @POST("api/push-notifications.php")
    suspend fun registerFcmToken(@Body request: FcmTokenRequest): Response<ApiResponse<Any>>

    @GET("api/user-profile.php")
    suspend fun getUserProfile(@Query("user_id") userId: Int): Response<ApiResponse<UserProfileDetailResponse>>

    @POST("api/user-profile.php")
    suspend fun updateUserProfile(@Body request: UpdateProfileRequest): Response<ApiResponse<Any>>

    /**
     * The addresses script is reached four ways: GET with action=list, and POST for save, delete
     * and set_default.
     */
    @GET("api/addresses.php")
    suspend fun getAddresses(@Query("action") action: String = "list", @Query("user_id") userId: Int): Response<ApiResponse<List<AddressResponse>>>

    @POST("api/addresses.php")
    suspend fun saveAddress(@Body request: SaveAddressRequest): Response<ApiResponse<Any>>

    /**
     * action comes first and has a default, so a caller keeping the default must pass body by
     * name; the map is sent as a JSON object of int values.
     */
    @POST("api/addresses.php")
    suspend fun deleteAddress(@Query("action") action: String = "delete", @Body body: Map<String, Int>): Response<ApiResponse<Any>>

    /**
     * Same calling rule as deleteAddress: keep the default action and name the body argument.
     */
    @POST("api/addresses.php")
    suspend fun setDefaultAddress(@Query("action") action: String = "set_default", @Body body: Map<String, Int>): Response<ApiResponse<Any>>

    // Client Auth
    @POST("api/client-login.php")
    suspend fun clientLogin(@Body request: ClientLoginRequest): Response<ApiResponse<VerifyOtpResponse>>

    @POST("api/send-login-otp.php")
    suspend fun sendLoginOtp(@Body request: SendOtpRequest): Response<ApiResponse<SendOtpResponse>>

    @POST("api/verify-login-otp.php")
    suspend fun verifyLoginOtp(@Body request: VerifyOtpRequest): Response<ApiResponse<VerifyOtpResponse>>

    @POST("api/client-register.php")
    suspend fun clientRegister(@Body request: ClientRegisterRequest): Response<ApiResponse<VerifyOtpResponse>>

    // Client Features
    @POST("api/rate-order.php")
    suspend fun submitReview(@Body request: ReviewRequest): Response<ApiResponse<Any>>

    @POST("api/wallet-topup.php")
    suspend fun topUpWallet(@Body request: WalletTopUpRequest): Response<ApiResponse<PaymentData>>

    /**
     * Every argument is a query value, and the defaults still send action=faqs and user_id=0 when
     * the caller supplies nothing.
     */
    @GET("api/support.php")
    suspend fun getFaqs(
        @Query("action") action: String = "faqs",
        @Query("category") category: String = "",
        @Query("user_id") userId: Int = 0
    ): Response<ApiResponse<List<FaqResponse>>>

    @GET("api/support.php")
    suspend fun getMyTickets(
        @Query("action") action: String = "tickets",
        @Query("user_id") userId: Int
    ): Response<ApiResponse<List<SupportTicketResponse>>>

    /**
     * action travels in the query while the ticket is the JSON body; a caller keeping the default
     * action must pass request by name.
     */
    @POST("api/support.php")
    suspend fun submitSupportTicket(
        @Query("action") action: String = "submit",
        @Body request: SupportTicketRequest
    ): Response<ApiResponse<Any>>

    // Client Special Offers
    @GET("api/special-offers.php")
    suspend fun getSpecialOffers(): Response<ApiResponse<SpecialOfferResponse>>

    /**
     * Parses into the same SpecialOfferResponse as getSpecialOffers, so both endpoints must return
     * one reply shape.
     */
    @GET("api/budget-offers.php")
    suspend fun getBudgetOffers(): Response<ApiResponse<SpecialOfferResponse>>

    @GET("api/category-items.php")
    suspend fun getCategoryItems(@Query("category") category: String): Response<ApiResponse<List<OfferFoodItemResponse>>>

    // Delivery fee calculation
    @GET("api/calculate-delivery-fee.php")
    suspend fun calculateDeliveryFee(
        @Query("restaurant_id") restaurantId: Int,
        @Query("address_id") addressId: Int,
        @Query("subtotal") subtotal: Double
    ): Response<DeliveryFeeResponse>

    // Delivery zone check with GPS coordinates
    @GET("api/delivery-zones.php")
    suspend fun checkDeliveryZone(
        @Query("action") action: String = "check",
        @Query("lat") lat: Double,
        @Query("lng") lng: Double
    ): Response<ApiResponse<ZoneCheckResponse>>

    /**
     * Shares the FoodResponse type with getFoods, so reordered items parse the same way as menu
     * items.
     */
    @GET("api/get-reorder-items.php")
    suspend fun getReorderItems(@Query("order_id") orderId: Int): Response<ApiResponse<List<FoodResponse>>>

    /**
     * A bare reply, not wrapped in ApiResponse, like calculateDeliveryFee and searchSuggest.
     */
    @GET("api/cart-limit.php")
    suspend fun getCartLimit(): Response<CartLimitResponse>

    @GET("api/app-config.php")
    suspend fun getAppConfig(): Response<ApiResponse<AppConfigResponse>>

    @GET("api/search-suggest.php")
    suspend fun searchSuggest(@Query("q") query: String): Response<SearchSuggestResponse>
}
