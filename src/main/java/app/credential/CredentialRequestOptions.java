/*
 * Carries the options of a credential request: a challenge, relying party id, allowed credentials,
 * limits, attestation and attachment preferences, extensions and a counter. The constructor parses
 * the attachment string into an AuthenticatorAttachment. equals and hashCode compare the challenge
 * by content and allowCredentials as a set. writeToParcel writes every field under ids 2 to 10.
 */
package app.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.M_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.creator.ParcelCreator;
import app.parcelwriter.ParcelWriter;

/**
 * Parcelable options of a credential request.
 */
public final class CredentialRequestOptions extends BaseRequestOptions {

	public static final Parcelable.Creator<CredentialRequestOptions> CREATOR= new ParcelCreator(12);

    public final byte[] challenge;
    public final Double timeoutSeconds;
    public final String rpId;
    public final List allowCredentials;
    public final Integer maxCredentials;
	public final AttestationPreference attestation;
    public final Long counter;
    public final AuthenticatorAttachment attachment;
	public final ClientExtensions extensions;

    /**
     * Creates a new instance from the given parameters.
     *
     * @param challenge             the challenge of the request
     * @param timeoutSeconds        the timeout of the request
     * @param rpId                  the identifier of the relying party making the request
     * @param allowCredentials      the credentials that are acceptable for this operation
     * @param maxCredentials        the maximum number of credentials
     * @param attestationPreference the attestation preference
     * @param attachment            the authenticator attachment preference, may be null
     * @param extensionsObject      the client extensions
     * @param counter               the counter
     */
    public CredentialRequestOptions(
            byte[] challenge,
            Double timeoutSeconds,
            String rpId,
            ArrayList allowCredentials,
            Integer maxCredentials,
			AttestationPreference attestationPreference,
            String attachment,
            ClientExtensions extensionsObject,
            Long counter) {
        M_2.j(challenge);
        this.challenge = challenge;
        this.timeoutSeconds = timeoutSeconds;
        M_2.j(rpId);
        this.rpId = rpId;
        // The caller's list is stored by reference, so later changes to it also change this object
        // and its hash.
        this.allowCredentials = allowCredentials;
        this.maxCredentials = maxCredentials;
		this.attestation = attestationPreference;
		this.counter = counter;
		// Attachment is optional: null stays null, while a string that AuthenticatorAttachment
		// cannot parse becomes an IllegalArgumentException.
		if (attachment != null) {
			try {
				this.attachment = AuthenticatorAttachment.fromString(attachment);
			} catch (AuthenticatorAttachmentFormatException e) {
				throw new IllegalArgumentException(e);
			}
		}
		else {
			this.attachment = null;
		}
		this.extensions = extensionsObject;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CredentialRequestOptions)) {
            return false;
        }
        CredentialRequestOptions that = (CredentialRequestOptions) obj;
        // Arrays compare by identity with equals, so the challenge is compared byte by byte.
        if (!Arrays.equals(challenge, that.challenge)) {
            return false;
        }
        if (!M_2.n(timeoutSeconds, that.timeoutSeconds)) {
            return false;
        }
        if (!M_2.n(rpId, that.rpId)) {
            return false;
        }
        // allowCredentials is compared as a set: both null match and one null does not. Otherwise
        // each list must contain all of the other's elements, so [a, b, a] equals [b, a].
        if (allowCredentials == null && that.allowCredentials == null) {
            // no-op
        } else if (allowCredentials != null && that.allowCredentials != null
                && allowCredentials.containsAll(that.allowCredentials)
                && that.allowCredentials.containsAll(allowCredentials)) {
            // no-op
        } else {
            return false;
        }
        if (!M_2.n(maxCredentials, that.maxCredentials)) {
            return false;
        }
		if (!M_2.n(attestation, that.attestation)) {
			return false;
		}
		if (!M_2.n(attachment, that.attachment)) {
			return false;
		}
		if (!M_2.n(extensions, that.extensions)) {
			return false;
		}
		if (!M_2.n(counter, that.counter)) {
			return false;
		}
		return true;
    }

    @Override
    public final int hashCode() {
        // Uses the content hash of challenge and a HashSet of allowCredentials so that objects
        // equal under the set comparison hash alike; in the example above both lists become {a,
        // b}.
        return Arrays.hashCode(new Object[]{Arrays.hashCode(challenge), timeoutSeconds, rpId,
				allowCredentials == null ? null : new HashSet(allowCredentials), maxCredentials, attestation,
				attachment, extensions, counter});
    }

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// Fields are written in id order from 2 to 10, and the start position from beginHeader
		// closes the header at the end.
		int destStart = ParcelWriter.beginHeader(20293, dest);
		ParcelWriter.writeByteArray(dest, 2, challenge, false);
		ParcelWriter.writeDouble(dest, 3, timeoutSeconds);
		ParcelWriter.writeString(dest, 4, rpId, false);
		ParcelWriter.writeList(dest, 5, allowCredentials, false);
		ParcelWriter.writeInteger(dest, 6, maxCredentials);
		// attestation is nested as a parcelable using the same flags.
		ParcelWriter.writeParcelable(dest, 7, attestation, flags, false);
		// The attachment is written as its string value, or as null when no attachment was given.
		AuthenticatorAttachment attachmentValue = attachment;
		ParcelWriter.writeString(dest, 8, attachmentValue == null ? null : attachmentValue.value, false);
		ParcelWriter.writeParcelable(dest, 9, extensions, flags, false);
		ParcelWriter.writeLong(dest, 10, counter);
		ParcelWriter.finishHeader(destStart, dest);
	}
}
