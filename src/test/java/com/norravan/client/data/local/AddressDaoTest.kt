/*
 * Exercises the address DAO on the app's shared database: inserts get distinct positive ids, the
 * list flow returns the rows, and delete removes only the given row.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AddressDaoTest {
    @Test
    fun insertListAndDelete() = runBlocking {
        val dao = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).addressDao()
        // Rows from earlier tests may remain in the database, so it is emptied first.
        dao.getAddresses().first().forEach { dao.delete(it) }
        dao.insert(AddressEntity(title = "Home", addressLine = "12 Lake Road", latitude = 12.5, longitude = 77.25))
        dao.insert(AddressEntity(title = "Work", addressLine = "4 Mill Street", latitude = 13.0, longitude = 77.5))
        // Sorting by id keeps the check independent of the DAO's list order.
        val saved = dao.getAddresses().first().sortedBy { it.id }
        assertEquals(listOf("Home", "Work"), saved.map { it.title })
        assertTrue(saved.all { it.id > 0 } && saved[0].id != saved[1].id)
        // Whole-object equality checks that every field round-trips, with only the id coming from
        // the database.
        assertEquals(AddressEntity(saved[0].id, "Home", "12 Lake Road", 12.5, 77.25), saved[0])

        dao.delete(saved[0])
        assertEquals(listOf(saved[1]), dao.getAddresses().first())
    }
}
