/*
 * Java front end over the native renderer: each layer callback wraps its native call in a Runnable
 * and adds it to the director's task queue instead of calling native code directly. Before init,
 * most callbacks only log an error and drop the request, while addSticker, setSkinSmooth and
 * setSkinWhite park their work in pendingTasks. init creates the native instance and director once
 * and moves the pending tasks into the director queue; release frees the native instance and
 * clears the director. Sticker completion events come back from native code through
 * onStickerPlayCompleted to stickerListener.
 */
package com.mm.beauty.render2;

import android.text.TextUtils;
import android.util.Log;

import com.mm.beauty.director.EngineDirector;
import com.mm.beauty.touch.GestureListener;
import com.dorviria.xeengine.XELogger;
import com.dorviria.xeengine.lightningrender.LightningRenderJNI;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Implements RenderLevels only for its nested types; the level objects are exposed as public final
 * fields rather than methods.
 */
public final class LightningRenderEngine extends LightningRenderJNI implements RenderLevels {

    /**
     * Engine name passed to the director and used to tag global error logs.
     */
    public final String name;
    public final boolean debug;
    public EngineDirector director;
    /**
     * Zero means not initialized or already released; init and release test it so that repeated
     * calls do nothing.
     */
    public long nativeHandle;
    // 引擎初始化前提交的任务，在init()中转交给director
    public final Queue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();

    public LightningRenderEngine(String name, boolean isDebug) {
        this.name = name;
        this.debug = isDebug;
    }

    /**
     * Unlike most entry points, this defers the request when not yet initialized; the deferred
     * lambda reads director only when it runs, which is after init has set it.
     */
    public void addSticker(String stickerId) {

        if (director == null) {
            pendingTasks.add(() -> {
                director.addSticker(stickerId);
            });
        } else {
            // When initialized, this calls the director directly on the caller's thread rather
            // than through taskQueue.
            director.addSticker(stickerId);
        }
    }

    /**
     * Returns null and logs an error before init or after release.
     */
    public XELogger getLogger() {
        if (director == null) {
            logNotInitialized("getLogger");
            return null;
        }
        return director.logger;
    }

    /**
     * Same null-and-log contract as getLogger.
     */
    public GestureListener getEventDispatcher() {
        if (director == null) {
            logNotInitialized("getEventDispatcher");
            return null;
        }
        return director.eventDispatcher;
    }


    /**
     * A second call while nativeHandle is non-zero does nothing, so pending tasks are flushed only
     * by the first init after construction or after release.
     */
    public void init() {
        if (nativeHandle == 0L) {
            nativeHandle = nativeInit(debug);
            // The director is built from the native director pointer, so it must be created after
            // nativeInit.
            director = new EngineDirector(nativeGetDirectorPointer(nativeHandle), name);
            //flush all tasks, taking each one off the queue as it is moved
            for (Runnable task; (task = pendingTasks.poll()) != null; ) {
                // Tasks are appended in the order they were queued, because poll takes from the
                // head.
                director.taskQueue.add(task);
            }
        }
    }

    /**
     * Frees the native instance once; later calls do nothing until init runs again. Setting
     * director to null sends every later callback down its not-initialized branch.
     */
    public synchronized void release() {
        if (nativeHandle != 0L) {
            nativeRelease(nativeHandle);
            nativeHandle = 0L;
            director = null;
        }
    }

    /**
     * Makeup layer: each method logs and drops the request before init, and otherwise queues the
     * matching native call.
     */
    public final MakeupLevelCallback makeupLevel = new MakeupLevelCallback() {

        public void addEffect(String ID) {
            if (director == null) {
                logNotInitialized("IMakeupLevel.addEffect");
            } else {
                director.taskQueue.add(() -> {
                    // The lambda reads nativeHandle when it runs, not when it was queued.
                    nativeMakeupLevelAddEffect(nativeHandle, ID);
                });
            }
        }

        public void setEffectIntensity(String ID, float intensity) {
            if (director == null) {
                logNotInitialized("IMakeupLevel.setEffectIntensity");
            } else {
                director.taskQueue.add(() -> {
                    nativeMakeupLevelSetEffectIntensity(nativeHandle, ID, intensity);
                });
            }
        }

        public void removeWithType(String type) {
            if (director == null) {
                logNotInitialized("IMakeupLevel.removeWithType");
            } else {
                director.taskQueue.add(() -> {
                    nativeMakeupLevelRemoveWithType(nativeHandle, type);
                });
            }
        }

        public void removeAll() {
            if (director == null) {
                logNotInitialized("IMakeupLevel.removeAll");
            } else {
                director.taskQueue.add(() -> {
                    nativeMakeupLevelRemoveAll(nativeHandle);
                });
            }

        }

        public void setLipsEffect(int effect) {
            if (director == null) {
                logNotInitialized("IMakeupLevel.setLipsEffect");
            } else {
                director.taskQueue.add(() -> {
                    nativeMakeupLipsSetLipsEffect(nativeHandle, effect);
                });
            }
        }

    };

    /**
     * Native completion hook that wraps the arguments in a new StickerModel for the listener;
     * start and layerOffset are not copied, so the model's startTime stays -1.
     */
    @Override
    public void onStickerPlayCompleted(String modelID, String businessType, String path, long start, int layer, int layerOffset) {
        if (stickerListener != null) {
            StickerModel stickerModel = new StickerModel();
            stickerModel.modelId = modelID;
            stickerModel.businessType = businessType;
            stickerModel.path = path;
            stickerModel.layer = layer;
            try {
                stickerListener.onPlayCompleted(stickerModel);
            } catch (Exception e) {
                // Listener exceptions are logged here and do not propagate back to the caller of
                // this hook.
                Log.e("[XENGINE]", "LightningRenderImpl::onStickerPlayCompleted " + e);
            }
        }
    }

    /**
     * Set by the client to receive sticker completions; while it is null, completion events are
     * ignored.
     */
    public StickerCompletedListener stickerListener = null;

    /**
     * Sticker layer: each method logs and drops the request before init, and otherwise queues the
     * native call.
     */
    public final StickerLevelCallback stickerLevel = new StickerLevelCallback() {
        public void setTextureData(String key, byte[] bytes,
                                   int width, int height) {
            if (director == null) {
                logNotInitialized("IStickerLevel.setTextureData");
            } else {
                // The bytes array is captured by reference, so changes made to it before the task
                // runs are what native code receives.
                director.taskQueue.add(() -> {
                    nativeSetTextureData(nativeHandle, key, bytes, width, height);
                });
            }
        }

        public void add(StickerModel stickerModel) {
            // Null models return silently, before the init check, so nothing is logged for them.
            if (stickerModel == null) {
                return;
            }
            if (director == null) {
                logNotInitialized("IStickerLevel.add");
            } else {
                director.taskQueue.add(() -> {
                    // Registers the id with the director before the native add, with both steps
                    // inside the queued task.
                    director.addSticker(stickerModel.modelId);
                    nativeAddEngineModel(nativeHandle, stickerModel.modelId, stickerModel.businessType,
                            stickerModel.path, stickerModel.startTime, stickerModel.layer);
                });
            }
        }

        public void removeByBusinessType(String businessType) {
            if (director == null) {
                logNotInitialized("IStickerLevel.removeByBusinessType");
            } else {
                director.taskQueue.add(() -> {
                    nativeClearEngineModel(nativeHandle, businessType);
                });
            }
        }

        public void removeById(String id) {
            if (director == null) {
                logNotInitialized("IStickerLevel.removeByID");
            } else {
                director.taskQueue.add(() -> {
                    nativeClearEngineModelWithId(nativeHandle, id);
                });
            }
        }

        public void removeAll() {
            if (director == null) {
                logNotInitialized("IStickerLevel.removeAll");
            } else {
                director.taskQueue.add(() -> {
                    nativeClearAllEngineModel(nativeHandle);
                });
            }
        }
    };

    /**
     * Beauty layer: skin smooth and skin white are queued even before init, while the other
     * methods log and drop the request.
     */
    public final BeautyLevelCallback beautyLevel = new BeautyLevelCallback() {
        public void setEnable(boolean enable) {
            if (director == null) {
                logNotInitialized("IBeautyLevel.setEnable");
            } else {
                director.taskQueue.add(() -> {
                    nativeSetBeautyEnable(nativeHandle, enable);
                });
            }
        }

        // Before init the action goes to pendingTasks and init later moves it to the director; it
        // reads nativeHandle at run time, so it uses the handle that init created.
        public void setSkinSmooth(int intensity) {
            Runnable action = () -> {
                nativeSwitchSkinSmooth(nativeHandle, intensity);
            };
            if (director != null) {
                director.taskQueue.add(action);
            } else {
                pendingTasks.add(action);
            }
        }

        // Deferred exactly like setSkinSmooth.
        public void setSkinWhite(int intensity) {
            Runnable action = () -> {
                nativeSwitchSkinWhite(nativeHandle, intensity);
            };
            if (director != null) {
                director.taskQueue.add(action);
            } else {
                pendingTasks.add(action);
            }
        }

        public void setFaceBeautyValue(String name, float value) {
            // Null or empty names return without logging, and this is checked before the init
            // check.
            if (TextUtils.isEmpty(name)) {
                return;
            }
            if (director == null) {
                logNotInitialized("IBeautyLevel.setFaceBeautyValue");
            } else {
                director.taskQueue.add(() -> {
                    nativeSetFaceBeautyValue(nativeHandle, name, value);
                });
            }
        }

        public void setWhitenV3SubVersion(int version) {
            if (director == null) {
                logNotInitialized("IBeautyLevel.setWhitenV3SubVersion");
            } else {
                director.taskQueue.add(() -> {
                    nativeSwitchSkinV3WhiteVersion(nativeHandle, version);
                });
            }
        }

        public void setDegreeV3SubVersion(int version) {
            if (director == null) {
                logNotInitialized("IBeautyLevel.setDegreeV3SubVersion");
            } else {
                director.taskQueue.add(() -> {
                    nativeSwitchV3DegreeSubVersion(nativeHandle, version);
                });
            }
        }

    };

    /**
     * Lookup layer with two slots: index 0 or 1 chooses the native call, and any other index makes
     * the queued task do nothing; for example, setPath(2, p) still queues a task, which then has
     * no effect.
     */
    public final LookupLevelCallback lookupLevel = new LookupLevelCallback() {
        public void setEnable(boolean enable) {
            if (director == null) {
                logNotInitialized("ILookupLevel.setEnable");
            } else {
                director.taskQueue.add(() -> {
                    nativeSetLookupEnable(nativeHandle, enable);
                });
            }
        }

        public void setPath(int index, String path) {
            if (director == null) {
                logNotInitialized("ILookupLevel.setPath");
            } else {
                director.taskQueue.add(() -> {
                    if (index == 0) {
                        nativeSetLookup0Path(nativeHandle, path);
                    } else if (index == 1) {
                        nativeSetLookup1Path(nativeHandle, path);
                    }
                });
            }
        }

        public void clear(int index) {
            if (director == null) {
                logNotInitialized("ILookupLevel.clear");
            } else {
                director.taskQueue.add(() -> {
                    if (index == 0) {
                        nativeClearLookup0(nativeHandle);
                    } else if (index == 1) {
                        nativeClearLookup1(nativeHandle);
                    }
                });
            }
        }

        public void setIntensity(int index, float intensity) {
            if (director == null) {
                logNotInitialized("ILookupLevel.setIntensity");
            } else {
                director.taskQueue.add(() -> {
                    if (index == 0) {
                        nativeSetLookup0Intensity(nativeHandle, intensity);
                    } else if (index == 1) {
                        nativeSetLookup1Intensity(nativeHandle, intensity);
                    }
                });
            }
        }

    };

    /**
     * Writes the error both to logcat under [XENGINE] and to the global engine logger tagged with
     * name; for example, calling beautyLevel.setEnable before init logs
     * "[LightningRender]IBeautyLevel.setEnable: engine not init".
     */
    public final void logNotInitialized(String methodName) {
        final String msg = "[LightningRender]" + methodName + ": engine not init";
        Log.e("[XENGINE]", msg);
        XELogger.printGlobalError(name, msg);
    }


}
