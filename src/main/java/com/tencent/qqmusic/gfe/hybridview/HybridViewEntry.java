package com.tencent.qqmusic.gfe.hybridview;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqmusic.gfe.hippy.extension.utils.HippyConverter;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(mv = {1, 1, 16}, d1 = {"\0B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u000b\n\u0002\u0010\t\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\f\n\u0002\u0010\b\n\u0002\b\u0007\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\0 62\u00020\u0001:\u00016B\u000f\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004B\u0005\u00a2\u0006\u0002\u0010\u0005J\b\u0010+\u001a\u00020,H\u0016J\u000e\u0010-\u001a\u00020\u00002\u0006\u0010.\u001a\u00020\u0007J\u000e\u0010\b\u001a\u00020\u00002\u0006\u0010.\u001a\u00020\u0007J\u000e\u0010\u0016\u001a\u00020\u00002\u0006\u0010/\u001a\u00020\rJ\u000e\u0010\u001a\u001a\u00020\u00002\u0006\u00100\u001a\u00020\u0019J\u000e\u0010 \u001a\u00020\u00002\u0006\u0010.\u001a\u00020\u001fJ\u000e\u0010%\u001a\u00020\u00002\u0006\u0010/\u001a\u00020\rJ\u0006\u00101\u001a\u00020\u0007J\u0006\u00102\u001a\u00020\u0007J\u000e\u0010(\u001a\u00020\u00002\u0006\u0010/\u001a\u00020\rJ\u0018\u00103\u001a\u0002042\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u00105\u001a\u00020,H\u0016R$\u0010\b\u001a\u00020\u00072\u0006\u0010\u0006\u001a\u00020\u0007@DX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\fR$\u0010\u000e\u001a\u00020\r2\u0006\u0010\u0006\u001a\u00020\r@DX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000f\u0010\u0010\"\u0004\b\u0011\u0010\u0012R$\u0010\u0013\u001a\u00020\u00072\u0006\u0010\u0006\u001a\u00020\u0007@DX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0014\u0010\n\"\u0004\b\u0015\u0010\fR$\u0010\u0016\u001a\u00020\r2\u0006\u0010\u0006\u001a\u00020\r@DX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0017\u0010\u0010\"\u0004\b\u0018\u0010\u0012R$\u0010\u001a\u001a\u00020\u00192\u0006\u0010\u0006\u001a\u00020\u0019@DX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001b\u0010\u001c\"\u0004\b\u001d\u0010\u001eR$\u0010 \u001a\u00020\u001f2\u0006\u0010\u0006\u001a\u00020\u001f@DX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b!\u0010\"\"\u0004\b#\u0010$R$\u0010%\u001a\u00020\r2\u0006\u0010\u0006\u001a\u00020\r@DX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b&\u0010\u0010\"\u0004\b'\u0010\u0012R$\u0010(\u001a\u00020\r2\u0006\u0010\u0006\u001a\u00020\r@DX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b)\u0010\u0010\"\u0004\b*\u0010\u0012\u00a8\u00067"}, d2 = {"Lcom/tencent/qqmusic/gfe/hybridview/HybridViewEntry;",
        "Landroid/os/Parcelable;", "parcel", "Landroid/os/Parcel;", "(Landroid/os/Parcel;)V", "()V", "<set-?>", "",
        "hippyDebug", "getHippyDebug", "()Z", "setHippyDebug", "(Z)V", "", "hippyLocalBundlePath",
        "getHippyLocalBundlePath", "()Ljava/lang/String;", "setHippyLocalBundlePath", "(Ljava/lang/String;)V",
        "hippyPageAllowDowngradeLocalInstance", "getHippyPageAllowDowngradeLocalInstance",
        "setHippyPageAllowDowngradeLocalInstance", "hippyPageEntry", "getHippyPageEntry", "setHippyPageEntry", "",
        "hippyPageExpectedVersion", "getHippyPageExpectedVersion", "()J", "setHippyPageExpectedVersion", "(J)V",
        "Landroid/os/Bundle;", "hippyParams", "getHippyParams", "()Landroid/os/Bundle;", "setHippyParams",
        "(Landroid/os/Bundle;)V", "hippyParamsString", "getHippyParamsString", "setHippyParamsString", "webHomePage",
        "getWebHomePage", "setWebHomePage", "describeContents", "", "hippyAllowDowngradeLocalInstance", "b", "s", "l",
        "supportHippy", "supportWeb", "writeToParcel", "", "flags", "Companion", "hybrid-view_release"})
public final class HybridViewEntry implements android.os.Parcelable {
    private java.lang.String hippyLocalBundlePath;
    private boolean hippyDebug;
    private android.os.Bundle hippyParams;
    private java.lang.String hippyParamsString;
    private boolean hippyPageAllowDowngradeLocalInstance = true;
    private java.lang.String hippyPageEntry = "";
    private java.lang.String webHomePage;
    private long hippyPageExpectedVersion;
    public static final com.tencent.qqmusic.gfe.hybridview.HybridViewEntry.Companion Companion = new Companion(null);
    public static final android.os.Parcelable.Creator<com.tencent.qqmusic.gfe.hybridview.HybridViewEntry> CREATOR = new Parcelable.Creator<HybridViewEntry>() {
        @Override
        public HybridViewEntry createFromParcel(Parcel parcel) {
            return new HybridViewEntry(parcel);
        }

        @Override
        public HybridViewEntry[] newArray(int size) {
            return new HybridViewEntry[size];
        }
    };
    
    public final boolean getHippyDebug() {
        return hippyDebug;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final android.os.Bundle getHippyParams() {
        return hippyParams;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getHippyParamsString() {
        return hippyParamsString;
    }
    
    public final boolean getHippyPageAllowDowngradeLocalInstance() {
        return hippyPageAllowDowngradeLocalInstance;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getHippyPageEntry() {
        return hippyPageEntry;
    }
    
    public final long getHippyPageExpectedVersion() {
        return hippyPageExpectedVersion;
    }
    
    @java.lang.Override()
    public int describeContents() {
        return 0;
    }
    
    @java.lang.Override()
    public void writeToParcel(@org.jetbrains.annotations.NotNull()
    android.os.Parcel parcel, int flags) {
        parcel.writeString(hippyPageEntry);
        parcel.writeBundle(hippyParams);
        parcel.writeString(hippyParamsString);
        parcel.writeByte(hippyDebug ? (byte) 1 : (byte) 0);
        parcel.writeString(hippyLocalBundlePath);
        parcel.writeString(webHomePage);
        parcel.writeLong(hippyPageExpectedVersion);
        parcel.writeByte(hippyPageAllowDowngradeLocalInstance ? (byte) 1 : (byte) 0);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.tencent.qqmusic.gfe.hybridview.HybridViewEntry hippyPageEntry(@org.jetbrains.annotations.NotNull()
    java.lang.String s) {
        hippyPageEntry = s;
        return this;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.tencent.qqmusic.gfe.hybridview.HybridViewEntry hippyParams(@org.jetbrains.annotations.NotNull()
    android.os.Bundle b) {
        // An empty bundle leaves the current params untouched
        if (!b.isEmpty()) {
            this.hippyParams = b;
            hippyParamsString = HippyConverter.bundleToJsonString(b);
        }
        return this;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.tencent.qqmusic.gfe.hybridview.HybridViewEntry hippyDebug(boolean b) {
        this.hippyDebug = b;
        return this;
    }
    
    public final void setHippyLocalBundlePath(@org.jetbrains.annotations.NotNull() java.lang.String path) {
        this.hippyLocalBundlePath = path;
    }

    public final void setHippyPageAllowDowngradeLocalInstance(boolean allow) {
        this.hippyPageAllowDowngradeLocalInstance = allow;
    }

    public final void setHippyParams(@org.jetbrains.annotations.NotNull() android.os.Bundle params) {
        this.hippyParams = params;
    }

    public final boolean supportHippy() {
        return hippyPageEntry.length() > 0;
    }
    
    public HybridViewEntry() {
        super();
        hippyParams = Bundle.EMPTY;
        hippyParamsString = "";
        hippyLocalBundlePath = "";
        webHomePage = "";
    }
    
    public HybridViewEntry(@org.jetbrains.annotations.NotNull()
    android.os.Parcel parcel) {
        this();
        String pageEntry = parcel.readString();
        hippyPageEntry = pageEntry == null ? "" : pageEntry;
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        if (bundle == null) {
            bundle = Bundle.EMPTY;
        }
        hippyParams = bundle;
        String paramsString = parcel.readString();
        hippyParamsString = paramsString == null ? "" : paramsString;
        hippyDebug = parcel.readByte() > 0;
        String localBundlePath = parcel.readString();
        hippyLocalBundlePath = localBundlePath == null ? "" : localBundlePath;
        String homePage = parcel.readString();
        webHomePage = homePage == null ? "" : homePage;
        hippyPageExpectedVersion = parcel.readLong();
        hippyPageAllowDowngradeLocalInstance = parcel.readByte() != (byte) 0;
    }
    
    @Metadata(mv = {1, 1, 16}, d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0016\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u00048\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\b"}, d2 = {"Lcom/tencent/qqmusic/gfe/hybridview/HybridViewEntry$Companion;",
            "", "()V", "CREATOR", "Landroid/os/Parcelable$Creator;",
            "Lcom/tencent/qqmusic/gfe/hybridview/HybridViewEntry;", "TAG", "", "hybrid-view_release"})
    public static final class Companion {
        
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
