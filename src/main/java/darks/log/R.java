package darks.log;

public final class R {

    private R() {}
}
