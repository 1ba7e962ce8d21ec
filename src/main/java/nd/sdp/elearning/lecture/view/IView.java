package nd.sdp.elearning.lecture.view;

/**
 * presenter回调的视图接口
 */
public interface IView<T> {

    void setModel(T data);

    void setLoading(boolean pullToRefresh);

    void error(Throwable e);
}
