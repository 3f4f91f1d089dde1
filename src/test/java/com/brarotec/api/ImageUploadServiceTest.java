/*
 * Tests ImageUploadService. The first test uploads bytes to ServerRule's server, then checks that
 * the returned key starts with APP and names a stored file holding the same bytes. The second
 * feeds TokenRequestCallBack an empty reply and a reply without success, and checks that both end
 * in onFailure. Results are gathered in one-element arrays because the anonymous callbacks can
 * only write into effectively final locals.
 */
package com.brarotec.api;

import com.brarotec.ServerRule;
import com.brarotec.bean.QcImageInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImageUploadServiceTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void uploadedImageIsStoredUnderTheKeyHandedBack() throws Exception {
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        final QcImageInfo[] result = new QcImageInfo[1];
        ImageUploadService.getInstance().uploadImage(image, new ImageUploadService.UploadCallback() {
            @Override
            public void onSuccess(QcImageInfo imageInfo) {
                result[0] = imageInfo;
            }

            @Override
            public void onFailure() {
            }
        });
        // The upload finishes asynchronously, so the test waits until onSuccess has stored the
        // info.
        ServerRule.waitFor(() -> result[0] != null);
        assertTrue(result[0].getKey().startsWith("APP"));
        try (InputStream in = new URL(serverRule.server.url() + "/files/" + result[0].getKey()).openStream()) {
            assertArrayEquals(image, in.readAllBytes());
        }
    }

    @Test
    public void anEmptyOrUnsuccessfulTokenReplyIsReportedAsAFailure() {
        final int[] failures = new int[1];
        ImageUploadService owner = new ImageUploadService();
        owner.callback = new ImageUploadService.UploadCallback() {
            @Override
            public void onSuccess(QcImageInfo imageInfo) {
                throw new AssertionError("uploaded without a token");
            }

            @Override
            public void onFailure() {
                failures[0]++;
            }
        };
        // Both replies come with status 200. One has an empty body and the other has success
        // false; each must call onFailure once and never onSuccess, for a count of 2.
        new TokenRequestCallBack(owner, null, new byte[]{1}).onSuccess(200, null, new byte[0]);
        new TokenRequestCallBack(owner, "key", new byte[]{1}).onSuccess(200, null, "{\"success\":false}".getBytes());
        assertEquals(2, failures[0]);
    }
}
