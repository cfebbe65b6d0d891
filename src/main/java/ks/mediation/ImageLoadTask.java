/*
 * Downloads one image on a background thread and sets it on the given ImageView on the UI thread.
 */
package ks.mediation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public final class ImageLoadTask extends AsyncTask<String, Void, Bitmap>
{
    public final ImageView imageView;

    public ImageLoadTask( final ImageView imageView )
    {
        this.imageView = imageView;
    }

    @Override
    protected final Bitmap doInBackground( final String... urls )
    {
        // Only urls[0] is read. A missing URL, a network error or undecodable data all end in
        // null, and onPostExecute then leaves the view unchanged.
        try( InputStream in = new URL( urls[0] ).openStream() )
        {
            return BitmapFactory.decodeStream( in );
        }
        catch( Exception e )
        {
            return null;
        }
    }

    @Override
    protected final void onPostExecute( final Bitmap bitmap )
    {
        if( bitmap != null )
            this.imageView.setImageBitmap( bitmap );
    }
}
