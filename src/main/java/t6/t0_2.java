package t6;

import android.net.Uri;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

import com.google.android.exoplayer2.upstream.*;

public final class t0_2 implements DataSource {
    // Total number of bytes read through the wrapped source.
    public long b;
    // The wrapped source all calls are forwarded to.
    public final DataSource a;
    // The URI of the most recently opened source.
    public Uri c = Uri.EMPTY;

    public t0_2(DataSource upstream) {
        if (upstream != null) {
            this.a = upstream;
            Collections.emptyMap();
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public final void addTransferListener(TransferListener listener) {
        if (listener != null) {
            this.a.addTransferListener(listener);
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public final void close() throws IOException {
        this.a.close();
    }

    @Override
    public final Map getResponseHeaders() {
        return this.a.getResponseHeaders();
    }

    @Override
    public final Uri getUri() {
        return this.a.getUri();
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        this.c = dataSpec.uri;
        Collections.emptyMap();
        long length = this.a.open(dataSpec);
        Uri uri = getUri();
        if (uri != null) {
            this.c = uri;
            getResponseHeaders();
            return length;
        }
        throw new NullPointerException();
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws EOFException, InterruptedIOException,
            IOException {
        int bytesRead = this.a.read(buffer, offset, length);
        if (bytesRead != -1) {
            this.b += (long) bytesRead;
        }
        return bytesRead;
    }
}
