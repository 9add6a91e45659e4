/*
 * Tests the image pipeline pieces: network fetching with listener and consumer callbacks, merging
 * of identical requests, format detection from header bytes, purgeable decoding, pool choice by
 * API level, and metadata edge cases. Recorder writes listener and consumer events into one list,
 * so the order across both can be asserted. Its latch releases on a last result, a failure or a
 * cancellation, which lets the fetch helper wait for asynchronous OkHttp work.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ImageTest {

    /**
     * ImageIO writes a real PNG, so the bytes carry a genuine PNG signature and the given
     * dimensions for the detector and decoders to read.
     */
    static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }

    /** Records listener and consumer calls in one list, and counts down on the last one. */
    static class Recorder implements ProducerListener, Consumer<EncodedImage> {
        /**
         * The list is synchronized because callbacks can arrive on OkHttp threads while the test
         * thread reads the log.
         */
        final List<String> log = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch done = new CountDownLatch(1);

        public void onProducerStart(String id, String name) { log.add("start"); }
        public void onProducerEvent(String id, String name, String event) { log.add("event:" + event); }
        public void onProducerFinishWithSuccess(String id, String name, Map<String, String> extra) { log.add("success:" + extra); }
        public void onProducerFinishWithFailure(String id, String name, Throwable t, Map<String, String> extra) { log.add("failure"); }
        public void onProducerFinishWithCancellation(String id, String name, Map<String, String> extra) { log.add("cancel"); }
        public void onUltimateProducerReached(String id, String name, boolean ok) { log.add("ultimate:" + ok); }
        public boolean requiresExtraMap(String id) { return true; }

        public void onNewResult(EncodedImage image, int status) {
            // Each entry records the status flags, the detected format, the buffer size and the
            // parsed width and height.
            log.add("result:" + status + ":" + image.imageFormat + ":" + image.bufferRef.get().size() + ":" + image.metaInfo.getSize());
            // Intermediate results have status 0 and do not release the latch. Only a result with
            // the IS_LAST bit set does.
            if ((status & IS_LAST) != 0) done.countDown();
        }
        public void onFailure(Throwable t) { log.add("consumer-failure"); done.countDown(); }
        public void onCancellation() { log.add("consumer-cancel"); done.countDown(); }
        public void onProgressUpdate(float progress) { }
    }

    static ProducerContextImpl context(String url, ProducerListener listener, RequestInfo.RequestLevel level) {
        return new ProducerContextImpl("1", new ImageRequest(Uri.parse(url)), null, listener, level, true);
    }

    /**
     * A new OkHttpClient for each call means cancelAll cancels only this fetch. The 10-second wait
     * fails the test if no terminal callback ever arrives.
     */
    static List<String> fetch(MockWebServer server, MockResponse response, boolean cancel) throws Exception {
        server.enqueue(response);
        OkHttpClient client = new OkHttpClient();
        Recorder recorder = new Recorder();
        new NetworkFetchProducer(new PooledByteBufferFactory(), new ByteArrayPool(2), new OkHttpNetworkFetcher(client))
                .fetch(recorder, context(server.url("/a.png").toString(), recorder, RequestInfo.RequestLevel.FULL_FETCH));
        if (cancel) {
            client.dispatcher().cancelAll();
        }
        assertTrue(recorder.done.await(10, TimeUnit.SECONDS));
        return recorder.log;
    }

    @Test
    public void networkFetchDeliversIntermediateAndFinalResultsOrFailureOrCancellation() throws Exception {
        byte[] png = png(30, 20);
        MockWebServer server = new MockWebServer();
        try {
            // On success the intermediate result comes first, then the listener's success with an
            // image_size extra and ultimate:true, and last the final result with status 1.
            assertEquals("[start, event:intermediate_result, result:0:PNG:" + png.length + ":Pair{30 20}, success:{image_size="
                            + png.length + "}, ultimate:true, result:1:PNG:" + png.length + ":Pair{30 20}]",
                    fetch(server, new MockResponse().setBody(new Buffer().write(png)), false).toString());
            assertEquals("[start, failure, ultimate:false, consumer-failure]",
                    fetch(server, new MockResponse().setResponseCode(404), false).toString());
            // The 5-second header delay keeps the call pending, so cancelAll reaches it first.
            // This produces cancel callbacks and no ultimate event.
            assertEquals("[start, cancel, consumer-cancel]",
                    fetch(server, new MockResponse().setHeadersDelay(5, TimeUnit.SECONDS), true).toString());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void progressForKnownAndUnknownLength() {
        // With a known total the progress is the plain ratio: 8000 / 16000 = 0.5.
        assertEquals(0.5f, NetworkFetchProducer.calculateProgress(8000, 16000), 1e-6);
        // With a total of 0 (unknown), 50000 bytes is expected to give about 0.632, which equals 1
        // - e^-1 to three places.
        assertEquals(0.632f, NetworkFetchProducer.calculateProgress(50000, 0), 1e-3);
    }

    @Test
    public void requestsWithTheSameKeyShareOneFetch() throws Exception {
        final List<Consumer<EncodedImage>> nextCalls = new ArrayList<>();
        Producer<EncodedImage> next = (consumer, ctx) -> nextCalls.add(consumer);
        // The mapper returns the request unchanged, and the next producer only records the
        // consumer it receives, so nextCalls counts the downstream fetches.
        PairRequestMapper mapper = new PairRequestMapper((request, caller) -> request, next);
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        mapper.fetch(first, context("http://h/a.png", first, RequestInfo.RequestLevel.FULL_FETCH));
        mapper.fetch(second, context("http://h/a.png", second, RequestInfo.RequestLevel.FULL_FETCH));
        // Same URL but DISK_CACHE level: this is a different key from the two FULL_FETCH calls,
        // which share one fetch, so there are 2 downstream calls in all.
        mapper.fetch(new Recorder(), context("http://h/a.png", first, RequestInfo.RequestLevel.DISK_CACHE));
        assertEquals(2, nextCalls.size());

        byte[] png = png(3, 2);
        CloseableReference<PooledByteBuffer> ref = CloseableReference.of(new PooledByteBuffer(png, png.length));
        EncodedImage image = new EncodedImage(ref);
        image.parseMetaData();
        // A single last result on the shared downstream consumer must reach both waiting
        // recorders, so their logs match.
        nextCalls.get(0).onNewResult(image, Consumer.IS_LAST);
        assertEquals("[result:1:PNG:" + png.length + ":Pair{3 2}]", first.log.toString());
        assertEquals(first.log, second.log);
        image.close();
        ref.close();
        // Once both the image and the reference are closed, the shared buffer's data is released
        // to null.
        assertNull(ref.shared.value.data);

        // After the shared fetch has finished, the same key starts a new downstream fetch instead
        // of joining the old one.
        mapper.fetch(first, context("http://h/a.png", first, RequestInfo.RequestLevel.FULL_FETCH));
        assertEquals(3, nextCalls.size());
    }

    @Test
    public void detectsFormatFromHeaderAndRewinds() throws Exception {
        BufferedInputStream png = new BufferedInputStream(new ByteArrayInputStream(png(2, 2)));
        assertSame(ImageFormat.PNG, ImageFormatDetector.detectImageFormat(png));
        // The detector must leave the stream where it found it, so the next byte read is still the
        // first PNG signature byte, 0x89.
        assertEquals(0x89, png.read());
        assertSame(ImageFormat.JPEG, detect(0xFF, 0xD8, 0xFF, 0xE0));
        assertSame(ImageFormat.GIF, detect('G', 'I', 'F', '8', '9', 'a'));
        assertSame(ImageFormat.WEBP, detect('R', 'I', 'F', 'F', 0, 0, 0, 0, 'W', 'E', 'B', 'P'));
        assertSame(ImageFormat.BMP, detect('B', 'M', 0));
        // A RIFF header cut off before the full WEBP tag is not recognised, and neither is a
        // 2-byte header.
        assertSame(ImageFormat.UNKNOWN, detect('R', 'I', 'F', 'F', 0, 0, 0, 0, 'W', 'E'));
        assertSame(ImageFormat.UNKNOWN, detect(1, 2));
    }

    /**
     * Narrows each int to a byte, so values above 127 such as 0xFF keep their bit pattern.
     * ByteArrayInputStream supports the mark and reset that detection needs.
     */
    static ImageFormat detect(int... bytes) {
        byte[] header = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            header[i] = (byte) bytes[i];
        }
        return ImageFormatDetector.detectImageFormat(new ByteArrayInputStream(header));
    }

    @Test
    public void webpDecoderDecodesThroughMemoryFileAndClosesTheReference() throws Exception {
        byte[] png = png(7, 5);
        CloseableReference<PooledByteBuffer> ref = CloseableReference.of(new PooledByteBuffer(png, png.length));
        // The input is PNG data, and the test expects a 7x5 bitmap and an invalid reference
        // afterwards, so the decoder closes the reference it is given.
        Bitmap bitmap = new WebpPurgeableDecoder().decodeJPEGByteArrayAsPurgeable(ref, png.length, new BitmapFactory.Options());
        assertEquals(7, bitmap.getWidth());
        assertEquals(5, bitmap.getHeight());
        assertFalse(ref.isValid());
    }

    @Test
    public void poolIsChosenByApiLevel() {
        // SDK_INT is saved and restored in finally, because changing this static field would
        // otherwise affect later tests.
        int sdk = Build.VERSION.SDK_INT;
        PoolConfig config = new PoolConfig(4, new PoolParams(), new PoolParams());
        try {
            // API 35 maps to NativePool and 21 to AshmemPool. At 18 the flag selects LegacyPool,
            // while at 19 the same flag still gives DefaultPool.
            assertEquals(NativePool.class, poolFor(35, config, false));
            assertEquals(AshmemPool.class, poolFor(21, config, false));
            assertEquals(LegacyPool.class, poolFor(18, config, true));
            assertEquals(DefaultPool.class, poolFor(18, config, false));
            assertEquals(DefaultPool.class, poolFor(19, config, true));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The factory's quality of 85 and the resizing flag must reach the transcoder unchanged.
        SimpleImageTranscoder transcoder = (SimpleImageTranscoder)
                new DefaultTranscoderFactory(85).createImageTranscoder(ImageFormat.JPEG, true);
        assertEquals(85, transcoder.quality);
        assertTrue(transcoder.resizingEnabled);
    }

    /**
     * SDK_INT must be set before createPool runs, since createPool reads it to choose the pool
     * class.
     */
    static Class<?> poolFor(int sdk, PoolConfig config, boolean enableJavaAllocLeak) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        return PoolFactory.createPool(config, enableJavaAllocLeak).getClass();
    }

    @Test
    public void metaInfoWithUnknownSideHasNoSizeAndNoOpLoggerIsOff() {
        // An unknown width of -1 means there is no size at all, not a pair that contains -1.
        assertNull(new ImageMetaInfo(-1, 5, null).getSize());
        assertFalse(new NoOpImageLogger().isEnabled("1"));
    }
}
