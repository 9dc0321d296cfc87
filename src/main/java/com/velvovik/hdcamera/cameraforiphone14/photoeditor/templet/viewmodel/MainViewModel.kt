/*
 * Fetches image data from a Retrofit ApiService with RxJava and exposes the result and any error
 * message through LiveData for the UI to observe. getImgData runs the request on the io scheduler
 * and delivers it on the main thread. Each subscription goes into a CompositeDisposable, which
 * onCleared clears, so pending requests stop when the ViewModel is discarded.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.viewmodel

import android.content.Context
import api.ApiService
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.client.RetrofitClient
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model.ModelImage
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model.TempletModel
import config.ApiConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MainViewModel : androidx.lifecycle.ViewModel() {

    /**
     * Null when getClient returns null; in that case getImgData neither fetches nor posts an
     * error.
     */
    private val apiService = RetrofitClient.INSTANCE.getClient(ApiConfig.baseUrl)
        ?.create(ApiService::class.java)
    private val compositeDisposable = CompositeDisposable()

    private val _templetModel = androidx.lifecycle.MutableLiveData<TempletModel>()
    val templetModel: androidx.lifecycle.LiveData<TempletModel> =
        _templetModel
    private val _templeJsonValue = androidx.lifecycle.MutableLiveData<ModelImage>()
    val templetimgModel: androidx.lifecycle.LiveData<ModelImage> =
        _templeJsonValue

    private val _errorMessage = androidx.lifecycle.MutableLiveData<String>()
    val errorMessage: androidx.lifecycle.LiveData<String> = _errorMessage



    fun getImgData(jsonvalue: String, context: Context) {
        apiService?.fetchImages(jsonvalue)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(
                AndroidSchedulers.mainThread()
            )
            ?.subscribe(
                {
                    _templeJsonValue.postValue(it)
                },
                {
                    // When there is no active internet network, a fixed message is posted;
                    // otherwise the throwable's own message, which may be null, is posted.
                    if (!isNetworkAvailable(context)) {
                        _errorMessage.postValue("NO INTERNET CONNECTED")
                    } else {
                        _errorMessage.postValue(it.message)
                    }
                }

            )?.let { compositeDisposable.add(it) }



    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
