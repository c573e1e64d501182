package unnamed;

final class ErrorHandler {
}
