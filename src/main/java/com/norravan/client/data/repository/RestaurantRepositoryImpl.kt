/*
 * Serves restaurant lists, menus and favorite flags by combining a remote API with a local Room
 * database. Each list flow first emits what is cached locally. It may then call the API, replace
 * the cached rows with the response, and emit the fresh list. API failures and unsuccessful
 * responses are swallowed, so collectors keep the cached emission. Favorites are read and written
 * only through the local favorite DAO.
 */
package com.norravan.client.data.repository

import com.norravan.client.data.local.AppDatabase
import com.norravan.client.data.local.FavoriteEntity
import com.norravan.client.data.local.OfflineMenuEntity
import com.norravan.client.data.local.OfflineRestaurantEntity
import com.norravan.client.data.remote.ClientApi
import com.norravan.client.domain.model.FoodItem
import com.norravan.client.domain.model.RestaurantDetail
import com.norravan.client.domain.repository.RestaurantRepository
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class RestaurantRepositoryImpl @Inject constructor(
    private val api: ClientApi,
    private val db: AppDatabase
) : RestaurantRepository {

    /**
     * Emits once when forceRefresh is false, and up to twice when it is true: first the cached
     * snapshot, then the refreshed list, but only if the API call and the database writes all
     * succeed.
     */
    override fun getRestaurants(forceRefresh: Boolean): Flow<List<RestaurantDetail>> = flow {
        // 1. Emit from Local DB immediately
        val localRestaurants = db.offlineRestaurantDao().getRestaurants().first()
        emit(localRestaurants.map {
            RestaurantDetail(
                id = it.id,
                name = it.name,
                description = it.description,
                address = it.address,
                rating = it.rating,
                deliveryTime = it.deliveryTime,
                image = it.image,
                discountText = it.discountText,
                isVeg = it.isVeg,
                isClosed = it.isClosed,
                latitude = it.latitude,
                longitude = it.longitude
            )
        })

        // Without a refresh, the single cached emission is the whole result, even when the cache
        // is empty.
        if (!forceRefresh) return@flow

        // Emitted below the try, so a collector's own exception or abort is not caught here.
        val fresh = try {
            val response = api.getRestaurants()
            // A failed response, or a body whose data is null, yields null, so no second list is
            // emitted and the cache is left untouched.
            if (response.isSuccessful && response.body()?.data != null) {
                val data = response.body()!!.data!!

                // 2. Map to Entity
                val entities = data.map {
                    // Missing fields fall back to defaults. If is_veg is null or 1, isVeg is true.
                    // isClosed is true only when is_open is exactly 0, so a null is_open counts as
                    // open. A null logo with cover "c.jpg" gives the image "|c.jpg".
                    OfflineRestaurantEntity(
                        id = it.id ?: 0,
                        name = it.name ?: "Restaurant",
                        description = it.cuisine_types ?: it.description ?: "",
                        address = it.address ?: "",
                        rating = it.rating ?: 0.0,
                        deliveryTime = it.estimated_time ?: "30-45 min",
                        // Logo and cover image stored together, separated by '|'
                        image = (it.logo ?: "") + "|" + (it.cover_image ?: ""),
                        discountText = it.discount_text ?: "Flat ₹50 OFF",
                        isVeg = it.is_veg == null || it.is_veg == 1,
                        isClosed = (it.is_open == 0),
                        latitude = it.latitude,
                        longitude = it.longitude
                    )
                }

                // 3. Blind Clear + Insert
                db.offlineRestaurantDao().clearAll()
                db.offlineRestaurantDao().insertAll(entities)

                // 4. Emit API result
                entities.map { 
                    RestaurantDetail(
                        id = it.id,
                        name = it.name,
                        description = it.description,
                        address = it.address,
                        rating = it.rating,
                        deliveryTime = it.deliveryTime,
                        image = it.image,
                        discountText = it.discountText,
                        isVeg = it.isVeg,
                        isClosed = it.isClosed,
                        latitude = it.latitude,
                        longitude = it.longitude
                    )
                }
            } else null
        } catch (e: CancellationException) {
            // CancellationException extends Exception, so this clause must come first, or
            // cancellation would be swallowed as an ordinary failure.
            throw e
        } catch (e: Exception) {
            // Error handled by repository silence; UI shows local data
            null
        }
        fresh?.let { emit(it) }
    }

    /**
     * Unlike getRestaurants, this always calls the API after emitting the cached menu for
     * restaurantId.
     */
    override fun getRestaurantMenu(restaurantId: Int): Flow<List<FoodItem>> = flow {
        // 1. Emit local
        val localMenu = db.offlineMenuDao().getMenu(restaurantId).first()
        emit(localMenu.map { 
            FoodItem(it.id, it.restaurantId, it.name, it.description, it.price, it.image, it.isVeg, rating = it.rating)
        })

        // Emitted below the try, so a collector's own exception or abort is not caught here.
        val fresh = try {
            val response = api.getFoods(restaurantId)
            // A successful body with null data becomes an empty list, which clears this
            // restaurant's cached menu and emits an empty menu.
            if (response.isSuccessful && response.body() != null) {
                val data = response.body()!!.data ?: emptyList()
                val entities = data.map { 
                    // Rows are stored under the requested id, the one whose menu is cleared and read.
                    OfflineMenuEntity(
                        id = it.id ?: 0,
                        restaurantId = restaurantId,
                        name = it.name ?: "Food Item",
                        description = it.description ?: "",
                        price = it.price ?: 0.0,
                        image = it.image ?: "",
                        isVeg = it.is_veg ?: true,
                        rating = it.rating ?: 0.0
                    )
                }
                
                // Blind replace for this restaurant
                db.offlineMenuDao().clearMenuForRestaurant(restaurantId)
                // Only this restaurant's rows were cleared, so cached menus of other restaurants
                // survive.
                db.offlineMenuDao().insertAll(entities)
                
                entities.map { 
                    FoodItem(it.id, it.restaurantId, it.name, it.description, it.price, it.image, it.isVeg, rating = it.rating)
                }
            } else null
        } catch (e: CancellationException) {
            // Rethrown before the generic catch so that cancelling the collector stops the flow
            // instead of being treated as a network error.
            throw e
        } catch (e: Exception) {
            // Network errors are ignored; the cached menu stays shown
            null
        }
        fresh?.let { emit(it) }
    }

    /**
     * Emits a single value read at collection time, so later toggles are not seen unless the flow
     * is collected again.
     */
    override fun isFavorite(restaurantId: Int): Flow<Boolean> = flow {
        emit(db.favoriteDao().isFavorite(restaurantId))
    }

    /**
     * Reads the current state and then writes its opposite, as two separate DAO calls: a favorite
     * row is removed, and an absent one is added.
     */
    override suspend fun toggleFavorite(restaurantId: Int) {
        val dao = db.favoriteDao()
        if (dao.isFavorite(restaurantId)) dao.removeFavorite(FavoriteEntity(restaurantId))
        else dao.addFavorite(FavoriteEntity(restaurantId))
    }
}
