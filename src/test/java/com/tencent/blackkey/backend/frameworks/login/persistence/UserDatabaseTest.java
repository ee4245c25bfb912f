package com.tencent.blackkey.backend.frameworks.login.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.room.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theSignedInUserIsKeptUntilCleared() {
        // Built as AppContext builds it: file "user", no migrations.
        UserDatabase db = Room.databaseBuilder(context, UserDatabase.class, "user")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build();
        User user = new User("10086", LoginType.WECHAT);
        user.setName("Ann");
        user.setBirth(19900101);
        user.setVipLevel(3);
        db.userDao().upsert(user);
        user.setMusicKey("key-2");
        db.userDao().upsert(user);

        User stored = db.userDao().getUser();
        assertEquals("10086", stored.getUin());
        assertEquals(LoginType.WECHAT, stored.getType());
        assertEquals("Ann", stored.getName());
        assertEquals(19900101, stored.getBirth());
        assertEquals(3, stored.getVipLevel());
        assertEquals("key-2", stored.getMusicKey());

        db.userDao().clear();
        assertNull(db.userDao().getUser());
        db.close();
    }
}
