package api

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model.ModelImage
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The template API: one template's layout JSON, fetched by its full address.
 */
interface ApiService {
    @GET
    fun fetchImages(@Url url: String): Observable<ModelImage>
}
