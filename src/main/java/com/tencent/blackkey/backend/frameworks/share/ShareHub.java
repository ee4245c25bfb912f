/*
 * Turns one share request (an IShareData) into a Maybe that drives the WeChat, QQ or Weibo adapter
 * and emits a Response on success, completes empty when the user cancels, or errors. share picks
 * the route from the destination. Each route loads the thumbnail through the config's loadBitmap,
 * resizes it and applies the data's bitmapTransform, then builds the platform request, sometimes
 * writing a JPEG into the temp storage dir. All routes share that dir; it is wiped when a share
 * ends and by cleanLocalCache. onCreate must run first, since it sets the context, config and
 * storage that every route reads.
 */
package com.tencent.blackkey.backend.frameworks.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.blackkey.backend.adapters.SnsApiManager;
import com.tencent.blackkey.backend.adapters.qq.QqApi;
import com.tencent.blackkey.backend.adapters.wx.WXAPI;
import com.tencent.blackkey.backend.frameworks.share.adapters.weibo.ShareContent;
import com.tencent.blackkey.backend.frameworks.share.adapters.weibo.WeiBoShareException;
import com.tencent.blackkey.backend.frameworks.share.adapters.weibo.WeiboShareManager;
import com.tencent.blackkey.backend.frameworks.share.exception.ShareDestinationException;
import com.tencent.blackkey.backend.frameworks.share.target.ShareDestination;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.blackkey.common.frameworks.moduler.Export;
import com.tencent.blackkey.common.frameworks.moduler.ICleanable;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.utils.FileUtils;
import com.tencent.blackkey.common.utils.UrlKt;
import com.tencent.blackkey.frontend.utils.BitmapCompressionUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.Single;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.io.FilesKt;
import kotlin.math.MathKt;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings("unused")
@Export( config = IShareHubConfig.class )
public final class ShareHub implements ICleanable, IManager {

    /**
     * Hook that the caller forwards its Activity's onActivityResult to; shareToQq fills the
     * caller's AtomicReference with one that passes results on to the QQ adapter.
     */
    public interface ActivityCallback {
        void onActivityResult( final int requestCode, final int resultCode, final Intent data );
    }

    /**
     * Empty marker emitted on a successful share; it carries no data.
     */
    public static final class Response {

    }

    private IShareHubConfig shareConfig;
    private IModularContext context;
    private StorageDir storage;

    private WXAPI getWechatAdapter() {
        return context.getManager( SnsApiManager.class ).getWxApi();
    }

    private QqApi getQqAdapter() {
        return context.getManager( SnsApiManager.class ).getQqApi();
    }

    @Override
    public void onCreate( IModularContext context ) {
        // Every other method reads these three fields, so this must run before any share or cache
        // call; until then they are null.
        this.context = context;
        shareConfig = context.getConfig( IShareHubConfig.class );
        storage = shareConfig.getTempStorage( context );
    }

    @Override
    public void cleanLocalCache() {
        // Deletes the temp dir together with every image the share routes wrote into it.
        FilesKt.deleteRecursively( storage.file() );
    }

    @Override
    public long getLocalCacheSize() {
        return FileUtils.getDirectorySize( storage.file() );
    }

    public Maybe<Response> share(
            Activity activity,
            IShareData data,
            AtomicReference<ActivityCallback> activityCallback
    ) {
        final Maybe<Response> result;
        switch ( data.getDestination() ) {
            case WechatFriend:
            case WechatMoment:
                result = shareToWechat( data );
                break;
            case QQFriend:
            case QQZone:
                result = shareToQq( activity, data, activityCallback );
                break;
            case Weibo:
                result = shareToWeibo( activity, data );
                break;
            default:
                // Only the five listed destinations have routes; any other value throws here at
                // call time, before a Maybe exists.
                throw new NoWhenBranchMatchedException();
        }
        // doFinally runs on success, empty completion, error or disposal, and the delete covers
        // the whole temp dir, not just this share's file.
        return result.doFinally( () -> FilesKt.deleteRecursively( storage.file() ) );
    }

    private Maybe<Response> shareToWeibo( Activity activity, IShareData data ) {
        // Image shares load the thumbnail with maxWidth 0 while other types pass 500; zip pairs
        // the page URL with the bitmap so both reach the flatMap together.
        return Single.zip(
                Single.just( data.getWebPageUrl() ),
                data.getContentType() == ShareContentType.Image
                        ? loadThumbnail( data, 0, -1 )
                        : loadThumbnail( data, 500, -1 ),
                ( h, b ) -> new Pair<>( h, b ) )
                .flatMapMaybe( pair -> {
                    String webPageUrl = pair.getFirst();
                    Bitmap thumb = pair.getSecond();
                    String text = data.getContent() + " @ExampleApp";
                    // Only audio shares pass the description through; every other type sends an
                    // empty string in that slot.
                    if ( data.getContentType() == ShareContentType.StreamingAudio ) {
                        ShareContent shareContent = new ShareContent( text, thumb, "", data.getDescription(), webPageUrl );
                        // The listener maps Weibo callbacks onto the emitter: success emits,
                        // cancel completes empty, and errors or a failed prepare become
                        // WeiBoShareException.
                        return Maybe.<Response>create( it -> WeiboShareManager
                                .getInstance()
                                .shareWebPage( activity, shareContent, new WeiboShareListener( it ) ) );
                    } else {
                        ShareContent shareContent = new ShareContent( text, thumb, "", "", webPageUrl );
                        return Maybe.<Response>create( it -> WeiboShareManager
                                .getInstance()
                                .shareWebPage( activity, shareContent, new WeiboShareListener( it ) ) );
                    }
                } )
                .map( it -> new Response() );
    }

    private Maybe<Response> shareToQq( Activity activity, IShareData data, AtomicReference<ActivityCallback> activityCallback ) {
        // Set at assembly time, before anyone subscribes, so the caller's forwarding hook points
        // at the QQ adapter even if the returned Maybe is never subscribed.
        activityCallback.set( ( requestCode, resultCode, d ) -> getQqAdapter().onActivityResult( requestCode, resultCode, d ) );
        return ( data.getContentType() == ShareContentType.Image ?
                loadThumbnail( data, 0, -1 )
                        .map( bitmap -> {
                            // The timestamp keeps each share's file name distinct; deleting any
                            // leftover and creating the parent dir lets saveAsJpeg write even
                            // after an earlier share or cleanLocalCache removed the dir.
                            File imageToShare = storage.resolveFile( "shareSongImage_temp" + System.currentTimeMillis() + ".jpg" );
                            imageToShare.delete();
                            File parentFile = imageToShare.getParentFile();
                            if ( parentFile != null ) {
                                //noinspection ResultOfMethodCallIgnored
                                parentFile.mkdirs();
                            }
                            BitmapCompressionUtils.saveAsJpeg( bitmap, imageToShare );
                            Bundle params = new Bundle();
                            params.putString( "imageLocalUrl", imageToShare.getAbsolutePath() );
                            // The image branch sends only the local path and req_type 5; title and
                            // summary are added below for both branches.
                            params.putInt( "req_type", 5 );
                            return params;
                        } )
                : loadThumbnail( data, 240, -1 )
                        .map( bitmap -> {
                            //remove old images
                            FilesKt.deleteRecursively( storage.file() );

                            String path = "shareSongImage_temp" + System.currentTimeMillis() + ".jpg";
                            File imageToShare = storage.createFile( path );
                            BitmapCompressionUtils.saveAsJpeg( bitmap, imageToShare );
                            Bundle params = new Bundle();
                            // The target link gets a source=qq query parameter added to the page
                            // URL.
                            String qqWebPageUrl = UrlKt.withQueryParam( data.getWebPageUrl(), "source", "qq" );
                            String mp3Url = data.getStreamingUrl();
                            // QQ friends take the image path as a single string and QZone as a
                            // one-item string list under the same key; any other destination gets
                            // no image and fails at the dispatch below.
                            if ( data.getDestination() == ShareDestination.QQFriend ) {
                                params.putString( "imageUrl", imageToShare.getAbsolutePath() );
                            } else if ( data.getDestination() == ShareDestination.QQZone ) {
                                ArrayList<String> urls = new ArrayList<>();
                                String absolutePath = imageToShare.getAbsolutePath();
                                urls.add( absolutePath );
                                params.putStringArrayList( "imageUrl", urls );
                            }
                            params.putString( "targetUrl", qqWebPageUrl );
                            // An empty or null streaming URL makes this a plain link (req_type 1);
                            // otherwise it becomes an audio card (req_type 2) with audio_url set.
                            if ( TextUtils.isEmpty( mp3Url ) ) {
                                params.putInt( "req_type", 1 );
                            } else {
                                params.putInt( "req_type", 2 );
                                params.putString( "audio_url", mp3Url );
                            }
                            return params;
                        }) ).map( it -> {
            // Both branches converge here, so title and summary are set for every QQ share.
            it.putString( "title", data.getTitle() );
            it.putString( "summary", data.getDescription() );
            return it;
        } ).flatMapMaybe( it -> {
            switch ( data.getDestination() ) {
                case QQFriend:
                    return getQqAdapter().shareToQQ( activity, it );
                case QQZone:
                    return getQqAdapter().shareToQzone( activity, it );
                default:
                    // Thrown inside the RxJava lambda, so it reaches the subscriber as an onError
                    // signal rather than escaping from share.
                    throw new IllegalArgumentException( "unsupported destination: " + data.getDestination() );
            }
        } ).map( ( it ) -> new Response() );
    }

    private Maybe<Response> shareToWechat( IShareData data ) {
        // Checked eagerly when share is called; a missing WeChat app yields an error Maybe that
        // carries the destination, and no thumbnail is loaded.
        if ( !getWechatAdapter().isWxAppInstalled() ) {
            return Maybe.error( new ShareDestinationException( "请先安装微信客户端", data.getDestination() ) );
        }

        final int scene;
        // Maps the destination to the WeChat scene: a friend chat session or the moments timeline.
        switch ( data.getDestination() ) {
            case WechatFriend:
                scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case WechatMoment:
                scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            default:
                throw new IllegalArgumentException( "unsupported destination: " + data.getDestination() );
        }

        switch ( data.getDestination() ) {
            case WechatFriend:
            case WechatMoment:
                // The thumbnail is first scaled to at most 240 px wide and then compressed to the
                // 32768-byte limit; for example, a 1000x600 bitmap becomes 240x144 before
                // compression.
                return loadThumbnail( data, 0, -1 ).map( bitmapIn -> {
                    /* thumbnail limit: 32k */
                    Bitmap bitmap = BitmapCompressionUtils.compressBySqrtMatrix( scaleBitmap( bitmapIn, 240 ), 32768, 100 );
                    WXMediaMessage.IMediaObject mediaObject;
                    switch ( data.getContentType() ) {
                        case StreamingAudio:
                            // The normal and low-band fields get the same values: the page URL for
                            // the music link and the streaming URL for the audio data.
                            WXMusicObject musicObject = new WXMusicObject();
                            musicObject.musicUrl = data.getWebPageUrl();
                            musicObject.musicLowBandUrl = data.getWebPageUrl();
                            musicObject.musicLowBandDataUrl = data.getStreamingUrl();
                            musicObject.musicDataUrl = data.getStreamingUrl();
                            mediaObject = musicObject;
                            break;
                        case Image:
                            // Image shares also send a full picture, scaled from the original
                            // bitmap (not the 240 px thumbnail) to at most 750 px wide and written
                            // to a temp JPEG referenced by path.
                            Bitmap bitmapHq = scaleBitmap( bitmapIn, 750 );
                            File file = storage.resolveFile( "shareSongImage_temp" + System.currentTimeMillis() + ".jpg" );
                            file.delete();
                            File parentFile = file.getParentFile();
                            if ( parentFile != null ) {
                                //noinspection ResultOfMethodCallIgnored
                                parentFile.mkdirs();
                            }
                            BitmapCompressionUtils.saveAsJpeg( bitmapHq, file );
                            WXImageObject imageObject = new WXImageObject();
                            imageObject.imagePath = file.getAbsolutePath();
                            mediaObject = imageObject;
                            break;
                        default:
                            // Any other content type is shared as a plain web page link.
                            WXWebpageObject webPageObject = new WXWebpageObject();
                            webPageObject.webpageUrl = data.getWebPageUrl();
                            mediaObject = webPageObject;
                            break;
                    }
                    final SendMessageToWX.Req req = new SendMessageToWX.Req( new Bundle() );
                    req.scene = scene;
                    req.message.mediaObject = mediaObject;
                    req.message.title = data.getTitle();
                    req.message.description = data.getDescription();
                    // The compressed thumbnail is attached for every content type, including image
                    // shares whose full picture goes by path.
                    req.message.setThumbImage( bitmap );
                    return req;
                } ).flatMapMaybe( req -> Maybe.<Response>create( emitter -> {
                    // The raw Function1 cast lets the Java callback class be passed to
                    // sendRequest; the callback settles the emitter from the WeChat response code.
                    getWechatAdapter().sendRequest( req, (kotlin.jvm.functions.Function1) new WxShareResultCallback( emitter ) );
                } ) );
            default:
                throw new IllegalArgumentException( "unsupported destination: " + data.getDestination() );
        }
    }

    /**
     * Loads the thumbnail through the config, optionally shrinks its JPEG size to maxSize bytes,
     * then applies the data's bitmapTransform last, so the transform sees the already shrunk
     * bitmap.
     */
    private Single<Bitmap> loadThumbnail( IShareData data, int maxWidth, int maxSize ) {
        String thumbnail = data.getThumbnail();
        return shareConfig
                .loadBitmap( context.getRootContext(), thumbnail, maxWidth )
                .map( bitmap -> {
                    // A negative maxSize turns compression off; every call in this class passes
                    // -1, so this step is skipped.
                    if ( maxSize >= 0 ) {
                        if ( BitmapCompressionUtils.getJpegSize( bitmap ) > maxSize ) {
                            return BitmapCompressionUtils.compressBySqrtMatrix( bitmap, maxSize, 100 );
                        }
                    }
                    return bitmap;
                } )
                // 一些转换
                .map( data::bitmapTransform );

    }

    /**
     * Downscales to maxWidth while keeping the aspect ratio, and returns the same instance when
     * the bitmap is already narrow enough; for example, 1500x1000 with maxWidth 750 gives 750x500.
     */
    private Bitmap scaleBitmap( Bitmap bitmapIn, final int maxWidth ) {
        int width = bitmapIn.getWidth();

        if ( width <= maxWidth ) {
            return bitmapIn;
        }
        // The float cast keeps the ratio fractional; with integer division the ratio would be 0
        // whenever the width exceeds maxWidth.
        int destHeight = MathKt.roundToInt( bitmapIn.getHeight() * ( (float) maxWidth / width ) );
        return Bitmap.createScaledBitmap( bitmapIn, maxWidth, destHeight, true );
    }

    @SuppressWarnings("unused")
    @Override
    public void onDestroy( IModularContext context ) {

    }

    /**
     * Bridges Weibo's four callbacks to one MaybeEmitter; a user cancel completes with no value,
     * so callers can tell it apart from a failure.
     */
    static final class WeiboShareListener implements WeiboShareManager.ShareCallback {
        private final MaybeEmitter<Response> emitter;

        public WeiboShareListener( MaybeEmitter<Response> it ) {
            this.emitter = it;
        }

        @Override
        public void onShareSuccess() {
            emitter.onSuccess( new Response() );
        }

        @Override
        public void onShareCancel() {
            emitter.onComplete();
        }

        @Override
        public void onShareError( Throwable e ) {
            emitter.onError( new WeiBoShareException( "分享失败", e ) );
        }

        @Override
        public void onPrepareFailed() {
            // Raised when the Weibo client is missing or unsupported; there is no cause to attach.
            emitter.onError( new WeiBoShareException( "新浪微博未安装或不支持", null ) );
        }
    }
}
