package trid.world.live;

/**
 * Builds SingletonComponentImpl instances. setOwner is the only setter, so it must be called
 * before build.
 */
public final class SingletonComponentBuilder {
  private androidx.emoji2.text.SwRGFyUSgKNsXcLRrIGaf_2 applicationContextModule;

  private hUXwGsHWyFJNxaSYnJlASlaDr.vSQdJZpLLMNwgQpT_2 activityRetainedComponent;

  private KBaeJdFrQyXSnsv.vSQdJZpLLMNwgQpT_2 activity;

  /**
   * The token argument is not used. It only limits who can call this constructor.
   */
  SingletonComponentBuilder(BuilderToken token) {
  }

  public SingletonComponentBuilder setOwner(KBaeJdFrQyXSnsv.vSQdJZpLLMNwgQpT_2 activity) {
    this.activity = activity;
    return this;
  }

  public SingletonComponentImpl build() {
    // activity is checked against the owner class before anything is built.
    SwRGFyUSgKNsXcLRrIGaf.qGypbrDGpuWcEBwS_2.SwRGFyUSgKNsXcLRrIGaf(activity,
        KBaeJdFrQyXSnsv.vSQdJZpLLMNwgQpT_2.class);
    // No setter exists for either module, so defaults are created on the first build and reused by
    // any later build.
    if (applicationContextModule == null) {
      this.applicationContextModule = new androidx.emoji2.text.SwRGFyUSgKNsXcLRrIGaf_2(2);
    }
    if (activityRetainedComponent == null) {
      this.activityRetainedComponent = new hUXwGsHWyFJNxaSYnJlASlaDr.vSQdJZpLLMNwgQpT_2(0);
    }
    return new SingletonComponentImpl(activity, applicationContextModule, activityRetainedComponent, null);
  }
}
