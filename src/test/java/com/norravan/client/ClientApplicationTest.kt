/*
 * Checks that Robolectric builds the manifest's application as ClientApplication, that Hilt's
 * generated component exists, and that configStore can be read.
 */
package com.norravan.client

import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClientApplicationTest {
    @Test
    fun startsFromManifest() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is ClientApplication)
        // Smart-casts app so that configStore below needs no further cast.
        app as ClientApplication
        assertNotNull((app as GeneratedComponentManagerHolder).componentManager().generatedComponent())
        assertNotNull(app.configStore)
    }
}
