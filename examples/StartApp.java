// Example: starts the app's launcher under Robolectric, with the lyrics service stand-in from
// stubs/ running, for the song given as -Dsong="id|title|artist|album", and prints the screen.

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornezo.toplyrics.offlinelyrics.LyricsActivity;
import com.tornezo.toplyrics.offlinelyrics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import lyricsservice.LyricsService;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // split takes a regex, so the bar is escaped; the value needs four fields with the id
        // first, and fewer throw at song[3].
        String[] song = System.getProperty("song", "1|Harbour|Artist|Album").split("\\|");
        // Serves the files in stubs/lyrics at the address the app downloads from.
        LyricsService service = new LyricsService(
                RuntimeEnvironment.getApplication().getString(R.string.lyrics_server), new File("stubs/lyrics"));
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("id", Integer.parseInt(song[0]))
                    .putExtra("title", song[1]).putExtra("artist", song[2]).putExtra("album", song[3]);
            // setup() runs create, start and resume, which starts the download.
            LyricsActivity activity = Robolectric.buildActivity(LyricsActivity.class, intent).setup().get();
            ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            // LyricsActivity adds the progress bar as child 0 and the lyrics text as child 1.
            TextView lyrics = (TextView) screen.getChildAt(1);
            // Polls up to 500 times at 10 ms each, about five seconds, until the text is no longer
            // empty.
            for (int i = 0; i < 500 && lyrics.length() == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // False here means the progress bar was hidden again once loading ended.
            System.out.println("loading shown: " + (screen.getChildAt(0).getVisibility() == View.VISIBLE));
            System.out.println(lyrics.getText());
        } finally {
            // Runs even when the activity throws, so the service does not outlive the run.
            service.stop();
        }
    }
}
