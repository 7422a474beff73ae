/*
 * Abstract base for certificate payloads that answers binder transactions and compares by content.
 * The constructor checks a 25-byte array and caches its Arrays.hashCode, which hashCode then
 * returns as is. Subclasses supply getBytes. equals and transaction 1 read those bytes, and
 * transaction 2 returns the cached hash.
 */
package app.cert;

import binder.BinderStub;
import common.CertDataInterface;
import common.StatusToException;
import parcel.ParcelHelper;
import wrapper.BinderWrapper;

import android.os.Parcel;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class CertificateData extends BinderStub implements CertDataInterface {

    public final int hash;

    public CertificateData(byte[] certBytes) {
        super("com.google.android.gms.common.internal.ICertData", 1);
        // The length must be exactly 25 before hashing. The hash is fixed here and never
        // recomputed, so later changes to that array do not change hashCode.
        StatusToException.checkArgument(certBytes.length == 25);
        this.hash = Arrays.hashCode(certBytes);
    }

    public static byte[] getBytesIso88591(String str) {
        try {
            // Every Java platform must support ISO-8859-1, so the checked exception cannot occur
            // and is turned into an AssertionError.
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public abstract byte[] getBytes();

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof CertificateData)) {
            CertificateData other = (CertificateData) obj;
            // A different hash rules out equality quickly. Equal hashes can still collide, so the
            // full byte arrays are compared after this.
            if (other.hash != this.hash) {
                return false;
            }
            byte[] otherBytes = new BinderWrapper(other.getBytes()).value;
            return Arrays.equals(getBytes(), otherBytes);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    // Transaction 1 returns the wrapped certificate bytes, transaction 2 the hash
    @Override
    public final boolean dispatchTransact(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            // The success status is written before the payload, on both the hash path and the
            // bytes path.
            parcel2.writeNoException();
            parcel2.writeInt(this.hash);
            return true;
        }
        byte[] bytes = getBytes();
        BinderWrapper wrapper = new BinderWrapper(bytes);
        parcel2.writeNoException();
        int marker = ParcelHelper.value;
        parcel2.writeStrongBinder(wrapper);
        return true;
    }
}
