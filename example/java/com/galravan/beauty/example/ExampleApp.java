/*
 * Runs the SDK from start to finish, with Robolectric's application as the host. It calls init
 * with a licence string and an empty model folder. It then builds a render module manager,
 * registers five modules on it and calls prepare. It renders one blank NV21 frame and releases the
 * manager. Results are printed, not asserted, so the test fails only if a call throws.
 */
package com.galravan.beauty.example;

import android.app.Application;

import com.galravan.beauty.CosmosBeautySDK;
import com.galravan.beauty.model.AuthResult;
import com.galravan.beauty.model.MMRenderFrameParams;
import com.galravan.beauty.model.datamode.CameraDataMode;
import com.galravan.beauty.module.IMMRenderModuleManager;
import com.galravan.beauty.module.IModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * How an app uses the SDK: start it with a licence and a model folder, build the render module
 * manager and the modules, render one camera frame and release. Robolectric is the app's host.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        File models = new File(app.getFilesDir(), "models");
        // The result of mkdirs is ignored, so a folder that already exists is fine.
        models.mkdirs();

        AuthResult auth = CosmosBeautySDK.INSTANCE.init(app, "example-licence", models.getPath());
        System.out.println("AuthResult: " + auth);

        IMMRenderModuleManager manager = CosmosBeautySDK.INSTANCE.createRenderModuleManager();
        // Every module is registered before prepare, and release runs last.
        List<IModule> modules = Arrays.asList(
                CosmosBeautySDK.INSTANCE.createLoopupModule(),
                CosmosBeautySDK.INSTANCE.createBeautyModule(),
                CosmosBeautySDK.INSTANCE.createBeautyBodyModule(),
                CosmosBeautySDK.INSTANCE.createStickerModule(),
                CosmosBeautySDK.INSTANCE.createMakeupBeautyModule());
        for (IModule module : modules) {
            manager.registerModule(module);
        }
        manager.prepare(true, null, null);

        int width = 640;
        int height = 480;
        // NV21 holds width*height luma bytes plus half that again for the interleaved chroma:
        // 640*480*3/2 = 460800 bytes, all zero here.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // The filter size equals the source size, so no scaling is asked for.
        MMRenderFrameParams params = new MMRenderFrameParams(new CameraDataMode(true, 90),
                nv21, width, height, width, height, MMRenderFrameParams.FORMAT_NV21);
        int texture = manager.renderFrame(7, params);
        System.out.println("Rendered texture: " + texture);

        manager.release();
    }
}
