// Stand-in for the video-composition SDK's composition (TAVKit, not served by any registry): a plain holder.
package com.tencent.tavkit.composition;

public class TAVComposition {
}
