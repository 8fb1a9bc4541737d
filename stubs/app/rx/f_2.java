/*
 * Stand-in for ApiService's observable type: an RxJava 1 Observable, and its Retrofit call
 * adapter, which hands on to adapter-rxjava.
 */
package rx;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class f_2<T> extends Observable<T> {
    f_2(Observable<T> source) {
        super(source.onSubscribe);
    }

    public static CallAdapter.Factory factory() {
        final CallAdapter.Factory rx = RxJavaCallAdapterFactory.create();
        return new CallAdapter.Factory() {
            @Override
            public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
                if (getRawType(returnType) != f_2.class) {
                    return null;
                }
                Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
                final CallAdapter observable =
                        rx.get(TypeToken.getParameterized(Observable.class, body).getType(), annotations, retrofit);
                return new CallAdapter<Object, f_2>() {
                    @Override
                    public Type responseType() {
                        return observable.responseType();
                    }

                    @Override
                    public f_2 adapt(Call<Object> call) {
                        return new f_2((Observable) observable.adapt(call));
                    }
                };
            }
        };
    }
}
