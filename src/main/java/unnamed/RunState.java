package unnamed;

public enum RunState {
  NOT_RUN,
  CANCELLED,
  STARTED;
}
