package app.cert;

import java.util.Arrays;

public final class CertificateBytesData extends CertificateData {

    public final byte[] bytes;

    // The hash is taken over the first 25 bytes only
    public CertificateBytesData(byte[] bytes) {
        // copyOfRange zero-pads shorter input; getBytes returns the full array as passed.
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    public final byte[] getBytes() {
        return this.bytes;
    }
}
