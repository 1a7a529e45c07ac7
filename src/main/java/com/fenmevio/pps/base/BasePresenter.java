/*
 * Presenter base that holds a view of type V, an ApiStores built by Retrofit, and a lazily created
 * CompositeDisposable. attachView sets the view and builds the API. addSubscription runs requests
 * off the main thread and tracks their observers, and detachView clears the view and disposes
 * every tracked observer.
 */
package com.fenmevio.pps.base;

import com.fenmevio.pps.retrofit.ApiStores;
import com.fenmevio.pps.retrofit.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 模板方法抽象处理
 */

public abstract class BasePresenter<V> {

    // 关联的V层
    public V mvpView;
    // 订阅事件集合
    private CompositeDisposable compositeDisposable;
    // HTTP接口
    protected ApiStores apiStores;

    protected void attachView(V mvpView){
        this.mvpView = mvpView;
        // 创建Retrofit接口管理员
        apiStores = RetrofitClient.getRetrofit().create(ApiStores.class);
    }

    /**
     * Package-private, so BaseFragment.onDestroy in the same package can call it. Once disposed,
     * the composite at once disposes anything added to it later.
     */
    void detachView(){
        this.mvpView = null;
        // 取消注册
        if(compositeDisposable != null){
            compositeDisposable.dispose();
        }
    }

    // 订阅
    protected void addSubscription(Observable observable, DisposableObserver observer){
        if(compositeDisposable == null){
            compositeDisposable = new CompositeDisposable();
        }
        // The observer is registered before subscribing so detachView can cancel it. Work runs on
        // an io thread and results arrive on the Android main thread.
        compositeDisposable.add(observer);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

}
