/*
 * Wraps an ExoPlayer DataSource, forwarding each call to it while keeping a running total of bytes
 * read and the URI of the last opened source. open records the URI and read adds up the byte
 * counts, so the two public fields can be read between or after reads.
 */
package player;

import android.net.Uri;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Map;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.*;

public final class CountingDataSource implements DataSource {
    // Total number of bytes read through the wrapped source.
    public long bytesRead;
    // The wrapped source all calls are forwarded to.
    public final DataSource upstream;
    // The URI of the most recently opened source.
    public Uri lastUri = Uri.EMPTY;

    /**
     * Rejects a null upstream at construction so every forwarding call can dereference it without
     * a check.
     */
    public CountingDataSource(DataSource upstream) {
        if (upstream != null) {
            this.upstream = upstream;
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public final void addTransferListener(TransferListener listener) {
        if (listener != null) {
            this.upstream.addTransferListener(listener);
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public final void close() throws IOException {
        this.upstream.close();
    }

    @Override
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        // lastUri takes the requested URI before opening, so it already names the target if
        // upstream.open throws; after a successful open it is replaced by the upstream's own URI,
        // which may differ from the requested one.
        this.lastUri = dataSpec.uri;
        long length = this.upstream.open(dataSpec);
        Uri uri = getUri();
        if (uri != null) {
            this.lastUri = uri;
            getResponseHeaders();
            return length;
        }
        // A null URI after a successful open is treated as an error rather than stored.
        throw new NullPointerException();
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws EOFException, InterruptedIOException,
            IOException {
        int bytesRead = this.upstream.read(buffer, offset, length);
        // End of input is not added, so the total only grows by real counts; reads of 100 and 50
        // bytes followed by end of input give 150.
        if (bytesRead != C.RESULT_END_OF_INPUT) {
            this.bytesRead += bytesRead;
        }
        return bytesRead;
    }
}
