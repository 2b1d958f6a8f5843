/*
 * Minimal reactive pipe: subscribe stores the BiAction and runs the producer with an Emitter,
 * either directly or on the observe scheduler. The emitter delivers values on the subscribe
 * scheduler, which defaults to the subscribing thread's looper. setObserveScheduler must be called
 * before subscribe to take effect.
 */
package ad.mobo.rxjava.observe;

import ad.mobo.rxjava.handler.ExecutorScheduler;
import ad.mobo.rxjava.handler.HandlerScheduler;
import ad.mobo.rxjava.interfaces.BiAction;
import ad.mobo.rxjava.interfaces.Producer;
import ad.mobo.rxjava.interfaces.Scheduler;

import android.util.AndroidRuntimeException;

@SuppressWarnings("unused")
public final class Observable {

    public BiAction action;
    public Producer producer;
    public Scheduler subscribeScheduler;   //订阅者的分发器
    public Scheduler observeScheduler;     //观察者的分发器

    public Observable(Producer producer) {
        this.producer = producer;
    }

    public final void subscribe(BiAction action) {
        this.action = action;

        // The action is already stored when this throws for a missing producer.
        if (this.producer == null) throw new AndroidRuntimeException("invalid action!");
        if (this.subscribeScheduler == null) {
            this.subscribeScheduler = new HandlerScheduler(0);
        }
        this.subscribeScheduler.init();

        Emitter em = new Emitter(this);
        if (observeScheduler == null) {
            producer.subscribe(em); /*无观察者：订阅者立即执行*/
        } else {
            observeScheduler.init();
            observeScheduler.submit(new SubscribeTask(this, em));
        }
    }

    /**
     * Mode 0 and unknown values use the looper of the thread that later calls subscribe, since
     * init runs there; mode 2 uses the static executor shared with other non-zero
     * ExecutorSchedulers.
     */
    public final void setObserveScheduler(int threadMode) { /*指定执行线程*/
        switch (threadMode) {
            case 0:
                observeScheduler = new HandlerScheduler(0);
                break;
            case 2:
                // single background executor
                observeScheduler = new ExecutorScheduler(1);
                break;
            case 1:
                // main looper
                observeScheduler = new HandlerScheduler(1);
                break;
            default:
                observeScheduler  = new HandlerScheduler(0);
        }
    }
}
