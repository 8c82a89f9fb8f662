package cloud.fensalin.ygi.lecturer;

import android.app.Application;

import cloud.fensalin.ygi.lecturer.common.di.AppComponent;
import cloud.fensalin.ygi.lecturer.common.di.AppModule;
import cloud.fensalin.ygi.lecturer.common.di.DaggerAppComponent;

/**
 * Builds the app-wide Dagger component once, when the process starts, and hands it to the
 * activities, fragments and services that inject from it.
 */
public class LecturerApplication extends Application {
  private AppComponent appComponent;

  @Override
  public void onCreate() {
    super.onCreate();
    appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
  }

  public AppComponent getAppComponent() {
    return appComponent;
  }
}
