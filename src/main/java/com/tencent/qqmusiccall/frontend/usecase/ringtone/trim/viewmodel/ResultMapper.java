/*
 * Rx mapping function that reduces a cut response to its boolean result; a single shared instance
 * serves every caller, as it holds no state.
 */
package com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel;

import com.tencent.qqmusiccall.frontend.usecase.profile.cachesize.CutRingtoneUseCase;

import io.reactivex.functions.Function;

final class ResultMapper implements Function<CutRingtoneUseCase.CutResponse, Boolean> {
    public static final ResultMapper INSTANCE = new ResultMapper();

    @Override
    public Boolean apply(CutRingtoneUseCase.CutResponse it) {
        return Boolean.valueOf(it.getResult());
    }
}
