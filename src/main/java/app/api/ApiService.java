package app.api;

import androidx.lifecycle.LiveData;

import com.base.framework.http.bean.ResponseResult;
import com.drameria.yee.common.bean.wify.WfConfig;

import okhttp3.RequestBody;

/**
 * The app's server. Each call posts its packed body to the method's name under the base URL (AppConfig).
 */
public interface ApiService {

    /** The ad config (feeds per slot) of this app. */
    LiveData<ResponseResult<WfConfig>> requestConfig(RequestBody body);

    /** An ad event, e.g. an exposure. */
    LiveData<ResponseResult> postAdEvent(RequestBody body);

    /** The periodic report. */
    LiveData<ResponseResult> postDidi(RequestBody body);
}
