/*
 * Checks that the template view model fetches a layout over HTTP, and that the save helper
 * round-trips it through a file. Before each test, a JDK HttpServer on a loopback port serves
 * files from stubs/data/server by request path, and ApiConfig.baseUrl is pointed at it. After each
 * test, the server is stopped at once.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.sun.net.httpserver.HttpServer
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model.ModelImage
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.utils.SaveListUtil
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.viewmodel.MainViewModel
import config.ApiConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private lateinit var server: HttpServer

    @Before
    fun serveTemplates() {
        // Port 0 lets the system choose a free port, which is read back from server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val file = File("stubs/data/server" + ex.requestURI.path)
            val body = if (file.isFile) file.readBytes() else ByteArray(0)
            // A missing path gets 404. The length -1 sends no body, which also covers an existing
            // but empty file.
            ex.sendResponseHeaders(if (file.isFile) 200 else 404, if (body.isEmpty()) -1 else body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        ApiConfig.baseUrl = "http://127.0.0.1:" + server.address.port
    }

    @After
    fun stop() {
        server.stop(0)
    }

    @Test
    fun fetchesATemplateLayoutAndCachesIt() {
        val context = RuntimeEnvironment.getApplication()
        val viewModel = MainViewModel()
        var layout: ModelImage? = null
        // observeForever needs no lifecycle owner. The loop below polls the main looper for up to
        // ten seconds until the fetch has posted its result.
        viewModel.templetimgModel.observeForever { layout = it }
        viewModel.getImgData(ApiConfig.baseUrl + "/templates/t2/layout.json", context)
        val deadline = System.currentTimeMillis() + 10000
        while (layout == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val data = layout!!.data!![0]
        assertEquals("/templates/t2/back.png", data.back_image)
        assertEquals(2, data.shape_info.size)
        assertEquals("53", data.shape_info[1].sp_x_pos)

        // The model is stored under the key 2, and what is read back must equal it.
        SaveListUtil.storeJsonArrayListToFile(layout!!, context, "2")
        assertEquals(layout, SaveListUtil.readJsonArrayListFromFile(context, "2"))
    }
}
