package t6;

import android.net.Uri;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

import w4.u1_2;

public final class t0_2 implements l_2 {
    // Total number of bytes read through the wrapped source.
    public long b;
    // The wrapped source all calls are forwarded to.
    public final l_2 a;
    // The URI of the most recently opened source.
    public Uri c = Uri.EMPTY;

    public t0_2(l_2 upstream) {
        if (upstream != null) {
            this.a = upstream;
            Collections.emptyMap();
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public final void e(u0 listener) {
        if (listener != null) {
            this.a.e(listener);
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public final void close() throws b_2, c0_2, g_2, p0_2, z_2 {
        this.a.close();
    }

    @Override
    public final Map d() {
        return this.a.d();
    }

    @Override
    public final Uri j() {
        return this.a.j();
    }

    @Override
    public final long h(o_2 dataSpec) throws UnsupportedEncodingException, m_2, u1_2 {
        this.c = dataSpec.a;
        Collections.emptyMap();
        long length = this.a.h(dataSpec);
        Uri uri = j();
        if (uri != null) {
            this.c = uri;
            d();
            return length;
        }
        throw new NullPointerException();
    }

    @Override
    public final int o(byte[] buffer, int offset, int length) throws EOFException, InterruptedIOException, b_2, c0_2, g_2,
            p0_2, v0_2, z_2 {
        int bytesRead = this.a.o(buffer, offset, length);
        if (bytesRead != -1) {
            this.b += (long) bytesRead;
        }
        return bytesRead;
    }
}
