// Stand-in for io.fabric.sdk.android.services.concurrency.AsyncTask (Fabric is not served by any
// registry): android.os.AsyncTask does the work, doInBackground on a background thread and
// onPostExecute on the main thread.
package io.fabric.sdk.android.services.concurrency;

@SuppressWarnings("deprecation")
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {}
